/*
 * Holds a token and a refresh token read from JSON; both may be null, and token is a var so it can
 * be replaced after parsing while refreshToken cannot.
 */
package es.seldatro.android.cdu.component.data.network.dto

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.google.gson.annotations.SerializedName

import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
data class LoginResponseDTO(
    @SerializedName("token")
    @JsonProperty("token")
    var token: String?,
    @SerializedName("refreshToken")
    @JsonProperty("refreshToken")
    val refreshToken: String?,
) : Serializable
