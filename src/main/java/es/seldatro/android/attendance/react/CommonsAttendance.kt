/*
 * Takes settings from a React Native host and installs them into the global CommonsBase,
 * CommonsAuth and AttendanceCommons holders used by the attendance module. Those settings are
 * colours, dark-mode flags, language, backend URLs, token and user id. iniciarCommonsAttendance
 * first stores the values on the instance, then sets the attendance server URL, the login provider
 * and the SSO session and auth task, then the resources manager and the colour provider. The login
 * provider and resources manager are anonymous objects that read this instance's fields each time
 * they are called, not values copied at setup. finalizarSesion acts only on CommonsAuth, so any
 * instance, even a newly created one, ends the current session.
 */
package es.seldatro.android.attendance.react

import android.content.Context
import android.util.Log

import es.seldatro.android.asistencia.AttendanceCommons
import es.seldatro.android.commons.core.CommonsBase
import es.seldatro.android.commons.core.interfaces.ColorProvider
import es.seldatro.android.commons.core.interfaces.ILoginProvider
import es.seldatro.android.commons.core.interfaces.IResources
import es.seldatro.android.commons.network.ApiClientBase
import es.seldatro.android.commons.network.auth.CommonsAuth
import es.seldatro.android.commons.network.auth.IAuthAsyncTask
import es.seldatro.android.commons.network.helpers.ISessionHelper
import es.seldatro.android.datiosso.data.network.ApiLogin
import es.seldatro.android.datiosso.data.network.ApiLoginClient
import es.seldatro.android.datiosso.data.network.helpers.SessionHelper
import es.seldatro.android.datiosso.data.network.tasks.async.SeldatroSSOAuthExtAsyncTask
import es.seldatro.android.datiosso.data.settings.SeldatroSSOSettings

/**
 * Clase que se utiliza para la inicialización de los parámetros del mobile_commons que se le pasan al módulo de attendance
 * desde una aplicación externa con React Native.
 */
class CommonsAttendance {

    /**
     * A colour is null when the caller passes none; ColorProvider receives it as is, but the
     * resources manager's getters use !! and throw NullPointerException for a null primary or
     * secondary colour.
     */
    var propPrimaryColor: Int? = null
    var propSecondaryColor: Int? = null
    var propTertiaryColor: Int? = null
    var propTextPrimaryColor: Int? = null
    var propTextSecondaryColor: Int? = null
    var propDarkModeBaseColor: Int? = null
    var propIsDarkModeEnabled: Boolean = false
    var propIsForceDarkMode: Boolean = false
    /**
     * Private, and read only by iniciarSeldatro to hand the attendance backend URL to
     * AttendanceCommons.
     */
    private var propUrlAttendanceBackend: String? = null
    /**
     * Non-null once setValoresCommonsAttendance has run, because its parameters are non-null
     * Strings; the login provider's getters rely on that through !!.
     */
    var propToken: String? = null
    var propUserId: String? = null
    var propLanguage: String? = null
    var propUrlAuthBackend: String? = null
    var propIsAltIconActive: Boolean? = null

    /**
     * Método para iniciar los recursos del mobile_commons necesarias para el módulo de attendance.
     */
    fun iniciarCommonsAttendance(
        callerContext: Context,
        propPrimaryColor: Int?,
        propSecondaryColor: Int?,
        propTertiaryColor: Int?,
        propTextPrimaryColor: Int?,
        propTextSecondaryColor: Int?,
        propDarkModeBaseColor: Int?,
        propIsDarkModeEnabled: Boolean,
        propIsForceDarkMode: Boolean,
        propLanguage: String,
        propUrlAttendanceBackend: String,
        propToken: String,
        propUserId: String,
        propUrlAuthBackend: String,
        propIsAltIconActive: Boolean
    ) {
        // The values must be stored first. iniciarSeldatro reads the backend URLs straight away, and
        // the ColorProvider is built from these fields.
        setValoresCommonsAttendance(
            propPrimaryColor,
            propSecondaryColor,
            propTertiaryColor,
            propTextPrimaryColor,
            propTextSecondaryColor,
            propDarkModeBaseColor,
            propIsDarkModeEnabled,
            propIsForceDarkMode,
            propLanguage,
            propUrlAttendanceBackend,
            propToken,
            propUserId,
            propUrlAuthBackend,
            propIsAltIconActive
        )
        iniciarSeldatro(callerContext)
        iniciarResourcesManager()
        iniciarColorProvider()
    }

    /**
     * Copies each argument onto the field of the same name; the parameters shadow the fields,
     * which is why every assignment uses this.
     */
    private fun setValoresCommonsAttendance(
        propPrimaryColor: Int?,
        propSecondaryColor: Int?,
        propTertiaryColor: Int?,
        propTextPrimaryColor: Int?,
        propTextSecondaryColor: Int?,
        propDarkModeBaseColor: Int?,
        propIsDarkModeEnabled: Boolean,
        propIsForceDarkMode: Boolean,
        propLanguage: String,
        propUrlAttendanceBackend: String,
        propToken: String,
        propUserId: String,
        propUrlAuthBackend: String,
        propIsAltIconActive: Boolean
    ) {
        this.propPrimaryColor = propPrimaryColor
        this.propSecondaryColor = propSecondaryColor
        this.propTertiaryColor = propTertiaryColor
        this.propTextPrimaryColor = propTextPrimaryColor
        this.propTextSecondaryColor = propTextSecondaryColor
        this.propDarkModeBaseColor = propDarkModeBaseColor
        this.propIsDarkModeEnabled = propIsDarkModeEnabled
        this.propIsForceDarkMode = propIsForceDarkMode
        this.propLanguage = propLanguage
        this.propUrlAttendanceBackend = propUrlAttendanceBackend
        this.propToken = propToken
        this.propUserId = propUserId
        this.propUrlAuthBackend = propUrlAuthBackend
        this.propIsAltIconActive = propIsAltIconActive
    }

    /**
     * Language, primary colour and secondary colour come from the fields at call time, so this
     * only works after setValoresCommonsAttendance.
     */
    private fun iniciarResourcesManager() {
        CommonsBase.setResourcesManager(
            object : IResources {
                override fun getColorPrimary(): Int {
                    return propPrimaryColor!!
                }

                override fun getColorSecundary(): Int {
                    return propSecondaryColor!!
                }

                override fun getLanguage(): String {
                    return propLanguage!!
                }
            }
        )
    }

    /**
     * The login provider is created first because both CommonsBase and the SSO session helper
     * built in iniciarCommonsAuth take that same object.
     */
    private fun iniciarSeldatro(context: Context) {
        val loginProvider = crearLoginProvider()
        AttendanceCommons.setExtenalServerUrl(propUrlAttendanceBackend)
        iniciarBase(loginProvider)
        // Runs last, because the session helper reads its service URL from the login provider
        // built above.
        iniciarCommonsAuth(context, loginProvider)
    }

    private fun crearLoginProvider(): ILoginProvider {
        return object : ILoginProvider {
            override fun getToken(): String {
                return propToken!!
            }

            override fun getUserId(): String {
                return propUserId!!
            }

            /**
             * serverId is not used, so every id returns the auth backend URL;
             * crearSesionSeldatroSSO asks for server 0 and receives propUrlAuthBackend.
             */
            override fun getExtenalServerUrl(serverId: Int): String {
                return propUrlAuthBackend!!
            }

            override fun getUserEmail(): String {
                throw NotImplementedError()
            }

            override fun getUserDocument(): String {
                throw NotImplementedError()
            }

            override fun getUserName(): String {
                throw NotImplementedError()
            }

            override fun getNia(): String {
                throw NotImplementedError()
            }

            override fun getRoles(): String {
                throw NotImplementedError()
            }
        }
    }

    private fun iniciarBase(loginProvider: ILoginProvider) {
        CommonsBase.setLoginProvider(loginProvider)
    }

    /**
     * ColorProvider receives the current colour and flag values, so later changes to these fields
     * do not reach it, unlike the resources manager, which rereads the fields on each call.
     */
    private fun iniciarColorProvider() {
        CommonsBase.setColorProvider(
            ColorProvider(
                propPrimaryColor,
                propSecondaryColor,
                propTertiaryColor,
                propTextPrimaryColor,
                propTextSecondaryColor,
                propDarkModeBaseColor,
                propIsDarkModeEnabled,
                propIsForceDarkMode
            )
        )
    }

    /**
     * Both CommonsAuth fields get objects built around the same session helper, so the auth task
     * and the session that finalizarSesion cleans refer to one session.
     */
    private fun iniciarCommonsAuth(context: Context, loginProvider: ILoginProvider) {
        val seldatroSSOSessionHelper = crearSesionSeldatroSSO(context, loginProvider)
        CommonsAuth.authAsyncTask =
            crearLoginProviderSeldatroAsyncSSO(
                context,
                seldatroSSOSessionHelper
            )
        CommonsAuth.authSessionHelper = seldatroSSOSessionHelper
    }

    private fun crearLoginProviderSeldatroAsyncSSO(
        context: Context,
        sesionSeldatroSSO: ISessionHelper
    ): IAuthAsyncTask {
        // The login API client is bound to the same session helper that is passed to the auth task
        // below.
        val apiLogin = ApiLoginClient.Builder()
            .sessionHelper(sesionSeldatroSSO)
            .loggingLevel(ApiClientBase.LoggingLevel.BASIC)
            .allowUntrustedServer(CommonsBase.isAllowUntrustedServerEnabled())
            .build()

        val client: ApiLogin = apiLogin.noAuthClient

        return SeldatroSSOAuthExtAsyncTask(context, sesionSeldatroSSO, client, "")
    }

    /**
     * The service URL is read from the login provider once, while building, so it is
     * propUrlAuthBackend as stored at this moment.
     */
    private fun crearSesionSeldatroSSO(context: Context, loginProvider: ILoginProvider): ISessionHelper {
        return SessionHelper.Builder()
            .serviceURL(loginProvider.getExtenalServerUrl(0))
            .loginProvider(loginProvider)
            .settings(SeldatroSSOSettings(context))
            .build()
    }

    /**
     * Método utilizado para finalizar la sesion actual del usuario.
     */
    fun finalizarSesion() {
        // The ?. call skips cleaning when no helper is set, e.g. after an earlier finalizarSesion,
        // and the fields below are still set to null.
        CommonsAuth.authSessionHelper?.cleanSession()

        // Cleaning has to happen before these assignments, because once the helper is removed from
        // CommonsAuth it can no longer be reached here.
        CommonsAuth.authAsyncTask = null
        CommonsAuth.authSessionHelper = null
        Log.d("CommonsAttendance", "Se ha finalizado la sesión")
    }
}
