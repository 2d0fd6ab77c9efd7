/*
 * Carries an id, a code and the period it is valid for, mapped to the same JSON keys under both
 * Jackson and Gson.
 */
package es.seldatro.android.cdu.component.data.network.dto

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

@JsonIgnoreProperties(ignoreUnknown = true)
data class CodeResponseDTO(
    @SerializedName("id")
    @JsonProperty("id")
    val id: String,
    @SerializedName("code")
    @JsonProperty("code")
    val code: String,
    @SerializedName("validFrom")
    @JsonFormat(pattern = PATTERN, shape = JsonFormat.Shape.STRING)
    @JsonProperty("validFrom")
    val validFrom: Date,
    @SerializedName("validTo")
    @JsonFormat(pattern = PATTERN, shape = JsonFormat.Shape.STRING)
    @JsonProperty("validTo")
    val validTo: Date,
) : Serializable {
    companion object {
        /**
         * Only Jackson applies this pattern to validFrom and validTo; Z reads and writes offsets
         * such as +0100, and the Gson annotations carry no date format.
         */
        const val PATTERN: String = "yyyy-MM-dd'T'HH:mm:ssZ"
    }
}
