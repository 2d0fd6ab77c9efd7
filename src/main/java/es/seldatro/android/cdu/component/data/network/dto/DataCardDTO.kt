/*
 * Describes a card's display content as JSON: six text lines, nested barcode and QR code objects,
 * and photo, front and back strings, with every field nullable.
 */
package es.seldatro.android.cdu.component.data.network.dto

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Unknown keys are skipped by Jackson, so extra card fields in the input do not fail parsing, and
 * BarcodeDTO and QRCodeDTO are read as nested objects.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class DataCardDTO(
    @SerializedName("line1")
    @JsonProperty("line1")
    val line1: String?,
    @SerializedName("line2")
    @JsonProperty("line2")
    val line2: String?,
    @SerializedName("line3")
    @JsonProperty("line3")
    val line3: String?,
    @SerializedName("line4")
    @JsonProperty("line4")
    val line4: String?,
    @SerializedName("line5")
    @JsonProperty("line5")
    val line5: String?,
    @SerializedName("line6")
    @JsonProperty("line6")
    val line6: String?,
    @SerializedName("barcode")
    @JsonProperty("barcode")
    val barcode: BarcodeDTO?,
    @SerializedName("qrcode")
    @JsonProperty("qrcode")
    val qrcode: QRCodeDTO?,
    @SerializedName("photo")
    @JsonProperty("photo")
    val photo: String?,
    @SerializedName("front")
    @JsonProperty("front")
    val front: String?,
    @SerializedName("back")
    @JsonProperty("back")
    val back: String?,
) : Serializable
