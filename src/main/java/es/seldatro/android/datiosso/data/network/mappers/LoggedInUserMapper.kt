/*
 * Builds a LoggedInUser from the user-info response. Only the name is copied, into displayName,
 * and every other property keeps its default.
 */
package es.seldatro.android.datiosso.data.network.mappers

import es.seldatro.android.datiosso.data.model.LoggedInUser
import es.seldatro.android.datiosso.data.network.objects.UserInfoDTO

object LoggedInUserMapper {

    fun convertirALoggedInUser(usuarioNetwork: UserInfoDTO): LoggedInUser {
        val loggedInUser = LoggedInUser()
        loggedInUser.displayName = usuarioNetwork.name
        return loggedInUser
    }

}
