/*
 * Holds the request body for external-token login, used by both ApiLogin variants. Gson and
 * Jackson annotations carry keys identical to the property names, and every field stays null
 * unless set.
 */
package es.seldatro.android.datiosso.data.network.objects

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
class LoginExtCredentialsDTO: Serializable {
    @SerializedName("externalToken")
    @JsonProperty("externalToken")
    var externalToken: String? = null

    @SerializedName("udid")
    @JsonProperty("udid")
    var udid: String? = null

    @SerializedName("userId")
    @JsonProperty("userId")
    var userId: String? = null

}
