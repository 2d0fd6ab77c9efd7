/*
 * Describes the running install as a Device: the app's version name from the package manager, a
 * fixed attendance version, OS name and release, manufacturer, model and SDK level.
 */
package es.seldatro.android.asistencia.modelo

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

class DeviceFactory(private val context: Context) {

    fun crearDevice(): Device {
        return Device(
                doGetMainAppVersion(),
                "1.28.0",
                "Android",
                Build.VERSION.RELEASE,
                Build.MANUFACTURER,
                Build.MODEL,
                Build.VERSION.SDK_INT.toString()
        )
    }

    /**
     * API 33 and later need the PackageInfoFlags overload; a NameNotFoundException yields an empty
     * version.
     */
    private fun doGetMainAppVersion() = try {
        if (Build.VERSION.SDK_INT >= 33) context.packageManager.getPackageInfo(context.packageName, PackageManager.PackageInfoFlags.of(0)).versionName!!
        else context.packageManager.getPackageInfo(context.packageName, 0).versionName!!
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
        ""
    }

}
