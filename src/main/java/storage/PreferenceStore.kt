/*
 * Wraps the private CDUPreferences file and adds helpers that store the chosen code type as a
 * number and clear the stored session tokens.
 */
package storage

import android.content.Context
import android.content.SharedPreferences
import es.seldatro.android.cdu.component.ui.objects.TipoCodigoUsuario

class PreferenceStore(val context: Context) {

    fun getPreferences(): SharedPreferences {
        return context.getSharedPreferences( "CDUPreferences", Context.MODE_PRIVATE)
    }

    fun saveCodePosition(usuario: TipoCodigoUsuario?) {
        // BARCODE maps to 1, QRCODE to 2 and DYNAMICCODE to 3; null or any other value stores 0.
        val position = when(usuario){
            TipoCodigoUsuario.BARCODE -> 1
            TipoCodigoUsuario.QRCODE -> 2
            TipoCodigoUsuario.DYNAMICCODE -> 3
            else -> 0
        }
        getPreferences().edit().putInt("cdu_code_position", position).apply()
    }

    fun clearTokens() {
        getPreferences().edit().putString("cdu_refresh_token", null).apply()
        getPreferences().edit().putString("cdu_access_token", null).apply()
    }

}
