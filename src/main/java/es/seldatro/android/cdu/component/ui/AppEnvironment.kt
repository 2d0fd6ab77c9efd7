/*
 * Sets up the CDU component from its initialization data, keeping the Android context and theme
 * config. When it is built, it compares the user id saved in preferences with the session's user
 * id, and if they differ it blocks while it clears saved tokens, preferences and the Room card
 * tables. createSessionHelper builds a session helper from the config's backend URL, token and
 * user id. The companion keeps one shared instance.
 */
package es.seldatro.android.cdu.component.ui

import android.content.Context
import androidx.room.Room
import app.zalrozo.config.InicializacionCDU
import app.zalrozo.config.ThemeConfig
import session.CduSessionHelper
import storage.PreferenceStore
import es.seldatro.android.cdu.component.data.CDURepository
import es.seldatro.android.cdu.component.data.db.CDUDB
import es.seldatro.android.commons.network.helpers.ISessionHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class AppEnvironment(initialization: InicializacionCDU) {
    val context: Context = initialization.context
    val config: ThemeConfig = initialization.integrationData
    
    /**
     * Starts as null, and nothing in this class assigns it.
     */
    var repository: CDURepository? = null

    init {
        checkUserChange()
    }

    // Wipes the stored user data when the configured user differs from the stored one
    fun checkUserChange() {
        val prefs = PreferenceStore(context)
        val storedUserId = prefs.getPreferences().getString("cdu_user_id", null)
        val newUserId = config.session.userId
        
        // A null stored id, as on first run, skips the wipe; a stored "A" with a configured "B"
        // triggers it.
        if (storedUserId != null && storedUserId != newUserId) {
            // The wipe is over before the constructor returns, so the new user's stored cards are
            // read after the old user's data is gone.
            runBlocking {
                clearUserData(prefs)
            }
        }
    }

    fun createSessionHelper(): ISessionHelper {
        val session = config.session
        val backendUrl = session.urlBackend
        val prefs = PreferenceStore(context)
        val currentToken = session.token
        val currentUserId = session.userId

        return CduSessionHelper().apply {
            serviceUrl = backendUrl
            preferences = prefs
            // The token and username are set only when the config gives them, so null values leave
            // the helper without them.
            currentToken?.let { setApplicationToken(it) }
            currentUserId?.let { setSessionParamByName("CDU_SESSION_USERNAME", it) }
        }
    }

    suspend fun clearUserData(prefs: PreferenceStore) {
        withContext(Dispatchers.IO) {
            prefs.getPreferences().edit().putString("cdu_provider_token", null).apply()
            prefs.getPreferences().edit().putString("cdu_user_id", null).apply()
            prefs.getPreferences().edit().remove("cdu_code_position").apply()
            prefs.clearTokens()
            
            // The database is opened here just for the wipe and closed in finally, so it is closed
            // even if a delete throws.
            val db = Room.databaseBuilder(
                context,
                CDUDB::class.java,
                "cdu_db"
            ).fallbackToDestructiveMigration().build()
            try {
                db.cardDao().clearAll()
                db.cardDao().deleteAll()
            } finally {
                db.close()
            }
        }
    }

    companion object {
        @Volatile
        var instance: AppEnvironment? = null
    }
}
