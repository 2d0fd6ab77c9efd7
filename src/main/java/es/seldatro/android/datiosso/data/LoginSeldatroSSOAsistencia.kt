/*
 * Binds the base login flow to the "Asistencia" realm and its own client id and secret.
 */
package es.seldatro.android.datiosso.data

import es.seldatro.android.datiosso.data.network.ApiLoginClient

class LoginSeldatroSSOAsistencia(apiClient: ApiLoginClient, udid: String):
    LoginSeldatroSSO(apiClient, udid) {

    override val realm: String = "Asistencia"

    override val clientId: String = "YOUR_CLIENT_ID"

    override val clientSecret: String = "YOUR_CLIENT_SECRET"
}
