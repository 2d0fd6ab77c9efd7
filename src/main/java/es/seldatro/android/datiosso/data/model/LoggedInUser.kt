package es.seldatro.android.datiosso.data.model

/**
 * The user whose token was validated, as LoggedInUserMapper fills it from the user info.
 */
class LoggedInUser {
    var displayName: String? = null
}
