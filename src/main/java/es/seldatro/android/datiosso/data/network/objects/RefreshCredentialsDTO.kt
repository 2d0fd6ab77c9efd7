/*
 * Holds the body of both refresh calls in ApiLogin, with the refresh token and udid under the same
 * keys for Gson and Jackson.
 */
package es.seldatro.android.datiosso.data.network.objects

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
class RefreshCredentialsDTO: Serializable {
    @SerializedName("refreshToken")
    @JsonProperty("refreshToken")
    var refreshToken: String? = null

    /**
     * Uses the same key as in LoginExtCredentialsDTO.
     */
    @SerializedName("udid")
    @JsonProperty("udid")
    var udid: String? = null
}
