/*
 * Describes a device and its app: identifiers, OS and build versions, maker and model, and root,
 * NFC and fingerprint flags.
 */
package es.seldatro.android.datiosso.data.model

data class Device(
    val udid: String,
    val osid: String,
    val osversion: String,
    val trademark: String,
    val model: String,
    val compileversion: String,
    val root: Boolean,
    val nfc: Boolean,
    val fingerprint: Boolean,
    val appVersion: String
)
