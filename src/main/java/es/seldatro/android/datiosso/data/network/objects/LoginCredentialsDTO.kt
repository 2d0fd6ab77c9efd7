package es.seldatro.android.datiosso.data.network.objects

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Credentials of the direct login (login/direct); the same dual Gson and Jackson naming.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class LoginCredentialsDTO: Serializable {
    @SerializedName("username")
    @JsonProperty("username")
    var username: String? = null

    @SerializedName("password")
    @JsonProperty("password")
    var password: String? = null

    @SerializedName("udid")
    @JsonProperty("udid")
    var udid: String? = null
}
