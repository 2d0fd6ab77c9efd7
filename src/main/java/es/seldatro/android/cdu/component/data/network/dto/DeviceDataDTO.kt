/*
 * Reports a device's identity and state as JSON: OS id and version, trademark, model, root, nfc
 * and fingerprint flags, plus app and app container versions.
 */
package es.seldatro.android.cdu.component.data.network.dto

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only udid is nullable; the other nine fields are declared non-null, with root, nfc and
 * fingerprint as booleans and the rest as strings.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class DeviceDataDTO(
    @SerializedName("udid")
    @JsonProperty("udid")
    val udid: String?,
    @SerializedName("osid")
    @JsonProperty("osid")
    val osid: String,
    @SerializedName("osversion")
    @JsonProperty("osversion")
    val osversion: String,
    @SerializedName("trademark")
    @JsonProperty("trademark")
    val trademark: String,
    @SerializedName("model")
    @JsonProperty("model")
    val model: String,
    @SerializedName("root")
    @JsonProperty("root")
    val root: Boolean,
    @SerializedName("nfc")
    @JsonProperty("nfc")
    val nfc: Boolean,
    @SerializedName("fingerprint")
    @JsonProperty("fingerprint")
    val fingerprint: Boolean,
    @SerializedName("appVersion")
    @JsonProperty("appVersion")
    val appVersion: String,
    @SerializedName("appContainerVersion")
    @JsonProperty("appContainerVersion")
    val appContainerVersion: String,
) : Serializable
