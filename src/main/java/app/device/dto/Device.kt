/*
 * Describes a device and its app versions; udid is the only nullable field.
 */
package app.device.dto

data class Device(
    val udid: String?,
    val osid: String,
    val osversion: String,
    val trademark: String,
    val model: String,
    val root: Boolean,
    val nfc: Boolean,
    val fingerprint: Boolean,
    val appVersion: String,
    val appContainerVersion: String,
)
