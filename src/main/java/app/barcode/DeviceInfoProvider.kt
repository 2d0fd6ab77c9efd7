/*
 * Gathers a Device record describing the running phone. It reads the Android ID and build
 * constants, checks common system directories for an "su" binary, and checks for an NFC adapter
 * and usable biometric hardware. The version is fixed at "1.1.1" and env is an empty string in
 * every result.
 */
package app.barcode

import android.content.Context
import android.nfc.NfcManager
import android.os.Build
import android.provider.Settings
import androidx.biometric.BiometricManager
import app.device.dto.Device
import java.io.File
import java.util.Objects

object DeviceInfoProvider {

    fun collect(context: Context): Device {
        // An empty Android ID is stored as null rather than as an empty string.
        val udid = Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID
        ).let { if (it.isEmpty()) null else it }

        val osVersion = Build.VERSION.RELEASE
        val os = "Android"
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL

        val isRoot = isBinaryInstalled("su")
        // When no NFC service exists, this throws NullPointerException with the given message
        // before the cast is reached.
        val nfcManager =
            Objects.requireNonNull<Any>(
                context.getSystemService(Context.NFC_SERVICE),
                "null cannot be cast to non-null type android.nfc.NfcManager"
            ) as NfcManager
        // A null default adapter means the device has no NFC hardware.
        val isNfcCapability = nfcManager.defaultAdapter != null
        val version = "1.1.1"
        val env = ""
        val biometricManager = BiometricManager.from(context)
        val canAuthenticate = biometricManager.canAuthenticate()
        // Missing or unavailable hardware gives false. Otherwise the result is true only for
        // BIOMETRIC_SUCCESS, so hardware with nothing enrolled also gives false.
        val fingerPrintCapability: Boolean =
            if (canAuthenticate != BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE &&
                canAuthenticate != BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE
            ) {
                BiometricManager.from(context).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS
            } else {
                false
            }


        return Device(
            udid,
            os,
            osVersion,
            manufacturer,
            model,
            isRoot,
            isNfcCapability,
            fingerPrintCapability,
            version,
            env
        )
    }

    /**
     * Only checks whether a file with that name exists in one of the listed directories, stopping
     * at the first match. It does not check whether the file can be run.
     */
    fun isBinaryInstalled(binName: String): Boolean {
        // Locations we typically find binaries
        val places = arrayOf(
            "/sbin/", "/system/bin/", "/system/xbin/", "/data/local/xbin/",
            "/data/local/bin/", "/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/"
        )
        for (place in places) {
            if (File(place + binName).exists()) {
                return true
            }
        }
        return false
    }
}
