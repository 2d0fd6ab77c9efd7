/*
 * Holds three timestamps, one for creation and two for the start and end of validity, each parsed
 * from JSON text into java.util.Date values.
 */
package es.seldatro.android.cdu.component.data.network.dto

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

/**
 * Jackson reads and writes each date as text in the pattern yyyy-MM-dd'T'HH:mm:ssZ, where Z is a
 * numeric zone offset such as +0200. The Gson annotations only set the key names, so Gson parses
 * dates with its own handling and not this pattern.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ValidityDTO(
    @JsonProperty("creation") @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm:ssZ") @SerializedName("creation") val creation: Date,
    @JsonProperty("validFrom") @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm:ssZ") @SerializedName("validFrom") val validFrom: Date,
    @JsonProperty("validTo") @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm:ssZ") @SerializedName("validTo") val validTo: Date
): Serializable
