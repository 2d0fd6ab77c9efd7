/*
 * Turns the server's login configuration into ConfigLogin. It keeps pathLoginApp and maps the
 * typeLogin string to TypeLogin, and pathLoginWeb is not carried over.
 */
package es.seldatro.android.datiosso.data.network.mappers

import es.seldatro.android.datiosso.data.model.ConfigLogin
import es.seldatro.android.datiosso.data.model.TypeLogin
import es.seldatro.android.datiosso.data.network.objects.ConfigDTO

object ConfigDataMapper {

    fun convertirAConfigData(configDataNetwork: ConfigDTO): ConfigLogin {
        // Matching is exact and case-sensitive. "DIRECT" becomes INTERNAL, while null or "direct"
        // becomes UNKNOWN.
        val tipo = when (configDataNetwork.typeLogin) {
            "EXTERNAL" -> TypeLogin.EXTERNAL
            "DIRECT" -> TypeLogin.INTERNAL
            else -> TypeLogin.UNKNOWN
        }
        return ConfigLogin(configDataNetwork.pathLoginApp, tipo)
    }

}
