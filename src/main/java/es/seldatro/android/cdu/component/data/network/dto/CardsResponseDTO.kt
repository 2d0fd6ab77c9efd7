/*
 * Reply to a cards request: an optional dynamic code, the cards and their validity. CDURepository
 * turns these into one stored card row plus content rows.
 */
package es.seldatro.android.cdu.component.data.network.dto

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Jackson ignores unknown keys. dynamicCode may be null and is stored unchanged.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CardsResponseDTO(
    @SerializedName("dynamicCode")
    @JsonProperty("dynamicCode")
    val dynamicCode : String?,

    @SerializedName("cards")
    @JsonProperty("cards")
    val cards : List<CardDTO>,

    @SerializedName("validity")
    @JsonProperty("validity")
    val validity : ValidityDTO
) : Serializable
