/*
 * Holds one optional QR code value, mapped to the JSON key "value" by Jackson or Gson.
 */
package es.seldatro.android.cdu.component.data.network.dto

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The value is nullable, so callers must check it before use.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class QRCodeDTO(
    @JsonProperty("value") @SerializedName("value") val value: String?
) : Serializable
