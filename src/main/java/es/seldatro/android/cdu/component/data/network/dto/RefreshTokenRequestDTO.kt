/*
 * Wraps a refresh token in a JSON object with a single refreshToken key, mapped by Jackson or
 * Gson.
 */
package es.seldatro.android.cdu.component.data.network.dto

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * When Jackson reads this object, extra keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class RefreshTokenRequestDTO(
    @JsonProperty("refreshToken") @SerializedName("refreshToken") val refreshToken: String
) : Serializable
