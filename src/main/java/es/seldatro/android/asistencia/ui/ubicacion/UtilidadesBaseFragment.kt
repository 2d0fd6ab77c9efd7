/*
 * Asks the user for the runtime permissions and device settings that location and Bluetooth use,
 * and reports each outcome to the subclass through abstract callbacks. Permission lists depend on
 * the SDK level: below 31 they are coarse and fine location; from 31 they are the three Bluetooth
 * permissions, plus location when the flag passed in is true. Each request first checks the
 * permissions with shouldShowRequestPermissionRationale; if any needs a rationale, a help dialog
 * is shown instead, and its button relaunches the request. Every permission request, whether for
 * Bluetooth or location, goes through requestPermissionLauncher, so every answer arrives at
 * onPermisosUbicacionConcedidos or onPermisosUbicacionRechazados. The device location setting is
 * checked with the Play services settings client, and a fixable setting is resolved through
 * registerForEnableLocation.
 */
package es.seldatro.android.asistencia.ui.ubicacion

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.Task
import es.seldatro.android.asistencia.R
import es.seldatro.android.commons.utils.log.CrashLogger

abstract class UtilidadesBaseFragment : Fragment() {

    companion object {
        private const val TAG = "Asistencia"
    }

    /**
     * Holds the flag from the most recent help-dialog call. It only selects the message text in
     * mostrarMensajeAyudaSinPermisoInterno, so each caller sets it just before showing the dialog.
     */
    private var locationIPEnabledUtil: Boolean = true

    protected abstract fun onUbicacionActivada()

    protected abstract fun onUbicacionDesactivada()

    protected open fun onBluetoothActivado() {
        // Por defecto no se hace nada
    }

    protected abstract fun onPermisosUbicacionConcedidos()

    protected abstract fun onPermisosUbicacionRechazados()

    /**
     * Launched only from the RESOLUTION_REQUIRED branch. Any result other than RESULT_OK,
     * including the user dismissing the system dialog, reaches onUbicacionDesactivada.
     */
    private val registerForEnableLocation =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                onUbicacionActivada()
            } else {
                onUbicacionDesactivada()
            }
        }

    /**
     * Only RESULT_OK triggers a callback. If the user refuses the enable prompt, the subclass
     * receives nothing.
     */
    private val registerForEnableBLE =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                onBluetoothActivado()
            }
        }

    // Desde SDK 31 solo se necesita la ubicacion si se quiere usar IP4ENABLED
    @SuppressLint("InlinedApi")
    private fun esUbicacionNecesariaParaUsoBLE() = Build.VERSION.SDK_INT < Build.VERSION_CODES.S

    /**
     * Always returns coarse and then fine location, whatever the SDK level.
     */
    private fun obtenerPermisosUbicacion(): Array<String> {
        val permissions: ArrayList<String> = arrayListOf()
        permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION)
        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
        return permissions.toTypedArray()
    }

    // Para el resto de versiones desde api31 se necesitara estos permisos para el uso de BLE
    @RequiresApi(Build.VERSION_CODES.S)
    @SuppressLint("InlinedApi")
    private fun obtenerPermisosBluetooth(): Array<String> {
        // hayPermisosUsoBluetooth has no API annotation, so this branch can run below SDK 31 and
        // return the two location permissions. From 31 the list is scan, advertise and connect.
        val permissions: ArrayList<String> = if (esUbicacionNecesariaParaUsoBLE()) {
            obtenerPermisosUbicacion().toCollection(ArrayList())
        } else {
            val permissions = arrayListOf<String>()
            permissions.add(Manifest.permission.BLUETOOTH_SCAN)
            permissions.add(Manifest.permission.BLUETOOTH_ADVERTISE)
            permissions.add(Manifest.permission.BLUETOOTH_CONNECT)
            permissions
        }

        return permissions.toTypedArray()
    }

    @RequiresApi(Build.VERSION_CODES.R)
    @SuppressLint("InlinedApi")
    private fun obtenerTodosPermisosNecesarios(ip4aenabled: Boolean): Array<String> {
        // Example: on SDK 33 with the flag true the list is scan, advertise, connect, coarse and
        // fine; with the flag false it is only the three Bluetooth permissions. On SDK 30 it is
        // coarse and fine, whatever the flag.
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                if (ip4aenabled) {
                    val permissions = obtenerPermisosBluetooth()
                        .toCollection(ArrayList()).also { permisosNecesarios ->
                            permisosNecesarios.addAll(obtenerPermisosUbicacion())
                        }
                    permissions.toTypedArray()
                } else {
                    obtenerPermisosBluetooth()
                }
            }
            else -> {
                obtenerPermisosUbicacion()
            }
        }
    }

    fun solicitarActivacionUbicacionDispositivo() {
        // The 10000 ms interval and 5000 ms minimum only describe the accuracy needed to the
        // settings check. No location updates are requested here.
        val locationRequest: LocationRequest = LocationRequest.Builder(
            Priority.PRIORITY_HIGH_ACCURACY,
            10000
        )
            .setMinUpdateIntervalMillis(5000)
            .build()

        val build = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)

        build.setAlwaysShow(true) // Para que se muestre siempre la activación

        val client = LocationServices.getSettingsClient(requireActivity())
        val result: Task<LocationSettingsResponse> =
            client.checkLocationSettings(build.build())
        // Runs once the check finishes. If getResult does not throw, the current settings already
        // satisfy the request, and onUbicacionActivada is called without showing any UI.
        result.addOnCompleteListener { task ->
            try {
                task.getResult(ApiException::class.java)
                // All location settings are satisfied. The client can initialize location
                // requests here
                onUbicacionActivada()
            } catch (exception: ApiException) {
                when (exception.statusCode) {
                    LocationSettingsStatusCodes.RESOLUTION_REQUIRED ->
                        // Location settings are not satisfied. But could be managed by showing the user a dialog

                        try {
                            // Cast to a resolvable exception
                            val resolvable = exception as ResolvableApiException

                            // Show the dialog and check the result in registerForEnableLocation
                            val intentSender = resolvable.resolution.intentSender
                            val intentSenderRequest = IntentSenderRequest.Builder(intentSender)
                                .build()
                            // The user's answer comes back through registerForEnableLocation. If
                            // the cast or the launch throws, the stack trace is printed and
                            // neither location callback fires.
                            registerForEnableLocation.launch(intentSenderRequest)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    // Settings that no dialog can fix are logged and reported as deactivated.
                    LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                        val mensaje = "Error al obtener la configuración del teléfono"
                        CrashLogger.getInstance().exception(TAG, mensaje, exception)
                        onUbicacionDesactivada()
                    }
                }
            }
        }
    }

    protected fun solicitarActivacionBluetooth() {

        // The system shows its own enable prompt, and the outcome arrives at registerForEnableBLE.
        val enableBTIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        registerForEnableBLE.launch(enableBTIntent)
    }

    protected fun solicitarPermisosNecesarios(solicitarLocationIPEnabled: Boolean) {
        // The list is built twice with the same flag, so the rationale check and the launch use
        // the same permissions. The help dialog relaunches that list when its button is pressed.
        if (esNecesarioMostrarMensajeAyudaPermisosRechazados(obtenerTodosPermisosNecesarios(solicitarLocationIPEnabled))) {
            mostrarMensajeAyudaSinPermisos(solicitarLocationIPEnabled)
        } else {
            requestPermissionLauncher.launch(obtenerTodosPermisosNecesarios(solicitarLocationIPEnabled))
        }
    }

    private fun mostrarMensajeAyudaSinPermisoInterno(
        obtenerPermisosNecesarios: () -> Array<String>
    ) {
        // Four messages are chosen by the stored flag and the SDK level. For example, a false flag
        // on SDK 31 selects ayuda_sin_permisos_localizacion_sdk31_disabled.
        val mensaje = if (locationIPEnabledUtil) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                R.string.ayuda_sin_permisos_localizacion_sdk31
            else
                R.string.ayuda_sin_permisos_localizacion
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                R.string.ayuda_sin_permisos_localizacion_sdk31_disabled
            else
                R.string.ayuda_sin_permisos_localizacion_disabled
        }

        val builder = AlertDialog.Builder(requireContext())
        // Only the positive button relaunches the request. Closing the dialog another way leaves
        // both permission callbacks uncalled.
        builder.setTitle(R.string.text_rotulo_localizacion_resumen)
            .setMessage(mensaje)
            .setPositiveButton(R.string.texto_cerrar) { _, _ ->
                // Se vuelve a pedir el permiso
                requestPermissionLauncher.launch(
                    obtenerPermisosNecesarios()
                )
            }
        builder.show()
    }

    private fun mostrarMensajeAyudaSinPermisoLocalizacion(locationIPEnabled: Boolean) {
        // Assigned before the shared dialog builder runs, because the builder reads this field to
        // pick its message.
        locationIPEnabledUtil = locationIPEnabled
        mostrarMensajeAyudaSinPermisoInterno { obtenerPermisosUbicacion() }
    }

    @RequiresApi(Build.VERSION_CODES.S)
    private fun mostrarMensajeAyudaSinPermisoBluetooth(locationIPEnabled: Boolean) {
        // Same ordering as the location variant; the relaunch then asks only for the Bluetooth
        // list.
        locationIPEnabledUtil = locationIPEnabled
        mostrarMensajeAyudaSinPermisoInterno { obtenerPermisosBluetooth() }
    }

    @RequiresApi(Build.VERSION_CODES.S)
    private fun mostrarMensajeAyudaSinPermisos(locationIPEnabled: Boolean) {
        // The same flag goes both into the field, for the message, and into the lambda, for the
        // relaunched list, so the two stay consistent.
        locationIPEnabledUtil = locationIPEnabled
        mostrarMensajeAyudaSinPermisoInterno {
            obtenerTodosPermisosNecesarios(
                locationIPEnabled
            )
        }
    }

    @RequiresApi(Build.VERSION_CODES.S)
    protected fun solicitarPermisosBluetooth(locationIPEnabled: Boolean) {
        // Under the S annotation, esUbicacionNecesariaParaUsoBLE is false at runtime, so the
        // Bluetooth help dialog is the one normally shown here.
        val permisosImprescindibles = obtenerPermisosBluetooth()
        if (esNecesarioMostrarMensajeAyudaPermisosRechazados(permisosImprescindibles)) {
            if (esUbicacionNecesariaParaUsoBLE()) {
                mostrarMensajeAyudaSinPermisoLocalizacion(locationIPEnabled)
            } else {
                mostrarMensajeAyudaSinPermisoBluetooth(locationIPEnabled)
            }
        } else {
            requestPermissionLauncher.launch(obtenerPermisosBluetooth())
        }
    }

    // Comprueba si se han concedido los permisos de uso del Bluetooth
    fun hayPermisosUsoBluetooth(): Boolean {

        // Returns false at the first permission that is not granted, and true only when every
        // listed permission is granted.
        obtenerPermisosBluetooth().forEach { permiso ->
            val status = ActivityCompat.checkSelfPermission(
                requireActivity().application,
                permiso
            )
            if (status != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }

        return true
    }

    @RequiresApi(Build.VERSION_CODES.S)
    fun hayPermisosUsoBluetoothScanner(): Boolean {

        // Passing true checks the widest set: on SDK 31 and above that is all three Bluetooth
        // permissions plus both location permissions.
        obtenerTodosPermisosNecesarios(true).forEach { permiso ->
            val status = ActivityCompat.checkSelfPermission(
                requireActivity().application,
                permiso
            )
            if (status != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }

        return true
    }

    protected fun solicitarPermisosUbicacion(locationIPEnabled: Boolean) {
        val permisosNecesarios = obtenerPermisosUbicacion()
        // Only location is involved here, so a rationale on either coarse or fine location sends
        // the user to the help dialog.
        if (esNecesarioMostrarMensajeAyudaPermisosRechazados(permisosNecesarios)) {
            mostrarMensajeAyudaSinPermisoLocalizacion(locationIPEnabled)
        } else {
            requestPermissionLauncher.launch(obtenerPermisosUbicacion())
        }
    }

    private fun esNecesarioMostrarMensajeAyudaPermisosRechazados(permisos: Array<String>): Boolean {
        var permisoRechazado = false
        for (permiso in permisos) {
            // This returns true only after an earlier denial while the system still allows asking.
            // A first-time request or a permanently denied permission therefore skips the dialog
            // and goes straight to the launcher.
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(),
                    permiso
                )
            ) {
                permisoRechazado = true
                break
            }
        }
        return permisoRechazado
    }

    /**
     * Registered as a property initializer because AndroidX requires launchers to be registered
     * before the fragment reaches STARTED. Any denied entry counts as rejection. An empty result
     * map, such as a cancelled request, also counts as rejection and reaches
     * onPermisosUbicacionRechazados.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { isGranted ->
            if (isGranted.isEmpty() || isGranted.containsValue(false)) {
                onPermisosUbicacionRechazados()
            } else {
                onPermisosUbicacionConcedidos()
            }
        }
}
