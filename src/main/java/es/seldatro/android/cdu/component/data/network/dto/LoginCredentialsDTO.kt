/*
 * Pairs a user id with an external token, keyed userId and externalToken under both Jackson and
 * Gson; both fields are non-null strings.
 */
package es.seldatro.android.cdu.component.data.network.dto

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.google.gson.annotations.SerializedName

import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
data class LoginCredentialsDTO(
    @SerializedName("userId")
    @JsonProperty("userId")
    val userId: String,
    @SerializedName("externalToken")
    @JsonProperty("externalToken")
    val externalToken: String,
) : Serializable
