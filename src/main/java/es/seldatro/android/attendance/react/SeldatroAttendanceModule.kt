package es.seldatro.android.attendance.react

import android.content.Intent
import android.graphics.Color
import android.util.Log

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

import es.seldatro.android.asistencia.ui.main.MainActivity

import timber.log.Timber

/**
 * Módulo para React Native que lanza el activity de attendance.
 */
class SeldatroAttendanceModule internal constructor(private val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    /**
     * JavaScript looks up the module by this name, so it must match the name used on the React
     * Native side.
     */
    override fun getName(): String {
        return "SeldatroAttendanceModule"
    }

    /**
     * Método que llama al {@link CommonsAttendance} para iniciar la configuración de los valores de mobile_commons
     * que para el módulo de attendance.
     * Después se llama al activity {@link es.seldatro.android.asistencia.ui.main.MainActivity}
     */
    @ReactMethod
    fun launchAttendance(
        propPrimaryColor: String,
        propSecondaryColor: String,
        propTertiaryColor: String,
        propTextPrimaryColor: String,
        propTextSecondaryColor: String,
        propDarkModeBaseColor: String,
        propIsDarkModeEnabled: Boolean?,
        propIsForceDarkMode: Boolean?,
        propUrlAuthBackend: String?,
        propUrlAttendanceBackend: String?,
        propToken: String?,
        propUserId: String?,
        propLanguage: String?,
        propIsAltIconActive: Boolean?
    ) {

        // Configuration is stored in static CommonsBase and CommonsAuth, so each launch replaces
        // the previous one.
        val commonsValue = CommonsAttendance()

        // Null arguments get defaults: flags become false, the icon flag becomes true, language
        // becomes "en", and the other strings become empty. Colours that fail to parse arrive as
        // null.
        commonsValue.iniciarCommonsAttendance(
            reactContext,
            parseColorRGBHex(propPrimaryColor),
            parseColorRGBHex(propSecondaryColor),
            parseColorRGBHex(propTertiaryColor),
            parseColorRGBHex(propTextPrimaryColor),
            parseColorRGBHex(propTextSecondaryColor),
            parseColorRGBHex(propDarkModeBaseColor),
            propIsDarkModeEnabled ?: false,
            propIsForceDarkMode ?: false,
            propLanguage ?: "en",
            propUrlAttendanceBackend ?: "",
            propToken ?: "",
            propUserId ?: "",
            propUrlAuthBackend ?: "",
            propIsAltIconActive ?: true
        )

        Log.d("SeldatroAttendanceModule", "Se va a lanzar el activity de attendance")

        val intent = Intent(reactContext, MainActivity::class.java)
        // The icon flag travels to MainActivity under the "iconClose" key, with the same default
        // of true.
        intent.putExtra(
            "iconClose",
            propIsAltIconActive ?: true
        )
        // With no current activity nothing is started, but the configuration above has already
        // been applied.
        this.currentActivity?.startActivity(intent)
    }

    /**
     * Moetodo que relaiza el parseo el valor del color proporcionado por la aplicación que esta llamando.
     * Comprueba y valida el valor hexadecimal.
     *
     * @param colorRGBHex Valor del color a parsear
     *
     * @return El valor del color.
     */
    private fun parseColorRGBHex(colorRGBHex: String): Int? {
        var appColor: Int? = null
        try {
            // For example, "#FF0000" gives 0xFFFF0000 (-65536). Invalid text is logged and the
            // method returns null.
            appColor = Color.parseColor(colorRGBHex)
        } catch (exception: IllegalArgumentException) {
            Timber.e("Color incorrecto recibido")
        }

        return appColor
    }

    /**
     * Método al que se llama cuando se cierra la sesisón en la aplicación que esta utilizando
     * el módulo de RN con commons_attendance
     */
    @ReactMethod
    fun cerrarSesion() {
        Log.d("SeldatroAttendanceModule", "Se llama al metodo de cerrar sesión")
        // A new instance is enough because finalizarSesion works only on static CommonsAuth state.
        val commonsAttendance = CommonsAttendance()
        commonsAttendance.finalizarSesion()
    }
}
