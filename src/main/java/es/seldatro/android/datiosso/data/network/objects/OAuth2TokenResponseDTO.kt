/*
 * Holds the tokens of an OAuth2 token reply: Gson and Jackson both map the snake-case keys onto
 * these fields, Jackson skips other keys, and a missing key leaves its field null.
 */
package es.seldatro.android.datiosso.data.network.objects

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Reply of the OAuth2 token endpoint, whose keys are snake case.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class OAuth2TokenResponseDTO: Serializable {
    @SerializedName("access_token")
    @JsonProperty("access_token")
    var accessToken: String? = null

    @SerializedName("refresh_token")
    @JsonProperty("refresh_token")
    var refreshToken: String? = null
}
