/*
 * Body sent to fetch cards: the device description and the request parameters, under the keys
 * device and params.
 */
package es.seldatro.android.cdu.component.data.network.dto

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Built by CDURepository.downloadCards from a Device and the two force flags.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CardsRequestDTO(
    @SerializedName("device")
    @JsonProperty("device")
    val device : DeviceDataDTO,

    @SerializedName("params")
    @JsonProperty("params")
    val params: ParamsDTO,
) : Serializable
