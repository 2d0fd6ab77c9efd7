/*
 * Barcode part of a card's data, read by Gson or Jackson under the same JSON keys. Both fields may
 * be null.
 */
package es.seldatro.android.cdu.component.data.network.dto

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Jackson skips unknown keys instead of failing. CDURepository maps type to a stored number.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class BarcodeDTO(
    @SerializedName("value")
    @JsonProperty("value")
    val value: String?,

    @SerializedName("type")
    @JsonProperty("type")
    val type: String?
) : Serializable
