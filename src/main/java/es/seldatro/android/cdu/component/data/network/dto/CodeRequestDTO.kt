/*
 * Request body carrying a single card identifier, as a string under the JSON key cardid.
 */
package es.seldatro.android.cdu.component.data.network.dto

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Jackson skips any extra keys when reading this body.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CodeRequestDTO(
    @SerializedName("cardid")
    @JsonProperty("cardid")
    val cardid : String,
) : Serializable
