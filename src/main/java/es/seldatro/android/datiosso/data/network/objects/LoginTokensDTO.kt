package es.seldatro.android.datiosso.data.network.objects

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Tokens returned by the login and refresh calls; both may be absent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class LoginTokensDTO: Serializable {
    @SerializedName("accessToken")
    @JsonProperty("accessToken")
    var accessToken: String? = null

    @SerializedName("refreshToken")
    @JsonProperty("refreshToken")
    var refreshToken: String? = null
}
