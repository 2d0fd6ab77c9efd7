/*
 * One card in a cards response: server id, role and display data. CDURepository turns each one
 * into one content row.
 */
package es.seldatro.android.cdu.component.data.network.dto

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Jackson ignores unknown keys. The Int id is widened to Long when stored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CardDTO(
    @SerializedName("id")
    @JsonProperty("id")
    val id: Int,

    @SerializedName("role")
    @JsonProperty("role")
    val role : Rol,

    @SerializedName("data")
    @JsonProperty("data")
    val data : DataCardDTO

) : Serializable
