/*
 * Describes a role by a color string and a description, mapped to JSON by Jackson and Gson under
 * the same key names.
 */
package es.seldatro.android.cdu.component.data.network.dto

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Both fields are non-null Strings, and Jackson ignores any other keys in the role object.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Rol(
    @JsonProperty("color") @SerializedName("color")  val color: String,
    @JsonProperty("description") @SerializedName("description") val description: String
) : Serializable
