/*
 * Carries an external token and two boolean flags as a JSON object, read and written under the
 * same key names by Jackson and Gson, and also storable through Java serialization.
 */
package es.seldatro.android.cdu.component.data.network.dto

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Jackson skips JSON keys this class does not declare instead of failing on them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ParamsDTO(
    @JsonProperty("externalToken") @SerializedName("externalToken") val externalToken: String,
    @JsonProperty("forceUpdate") @SerializedName("forceUpdate") val forceUpdate: Boolean,
    @JsonProperty("forceDownload") @SerializedName("forceDownload") val forceDownload: Boolean
) : Serializable
