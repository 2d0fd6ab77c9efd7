/*
 * Tracks the device's location through the fused location provider and passes each fix to the
 * LocationViewModel. The constructor gets the client from the view model's application context and
 * creates the callback that is used for all updates. iniciarLocalizacion first sends the cached
 * last location, then subscribes that callback for high-accuracy updates. finalizarLocalizacion
 * unsubscribes the same callback, so call it only after the constructor has run.
 */
package es.seldatro.android.asistencia.location

import android.annotation.SuppressLint
import android.app.Application
import android.location.Location

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority

import es.seldatro.android.asistencia.viewmodel.LocationViewModel

/**
 * Clase para el seguimiento de la ubicación del dispositivo
 * mediante el servicio de FusedLocationProvider
 */
class MonitorUbicacion(private val mViewModel: LocationViewModel) {

    private val mFusedLocationClient: FusedLocationProviderClient

    /**
     * Kept in a field so that removeLocationUpdates gets the same instance that was registered.
     */
    private var mLocationListener: LocationCallback? = null

    // Definir una solicitud de ubicación
    private val mLocationRequest: LocationRequest = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY,
        UPDATE_INTERVAL).setMinUpdateIntervalMillis(UPDATE_INTERVAL).build()

    init {
        val context = mViewModel.getApplication<Application>().applicationContext
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(context)

        // Crear el LocationListener
        crearLocationListener()
    }

    fun iniciarLocalizacion() {
        obtenerUltimaLocalizacion()
        try {
            // If the location permission is missing, the SecurityException is ignored and no
            // updates arrive.
            mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationListener!!, null)
        } catch (e: SecurityException) {
        }
    }

    fun finalizarLocalizacion() {
        mFusedLocationClient.removeLocationUpdates(mLocationListener!!)
    }

    @SuppressLint("MissingPermission")
    private fun obtenerUltimaLocalizacion() {
        try {
            val locationResult = mFusedLocationClient.lastLocation
            // The last location is null when no fix is cached; that case is skipped, so the view
            // model keeps its earlier value.
            locationResult.addOnSuccessListener { location: Location? ->
                if (location != null) {
                    mViewModel.setLocation(location)
                }
            }
        } catch (e: SecurityException) {
        }
    }

    private fun crearLocationListener() {
        mLocationListener = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                mViewModel.setLocation(locationResult.lastLocation)
            }
        }
    }

    companion object {
        /**
         * 60000 ms is one minute, used as both the interval and the minimum interval, so updates
         * come at most once a minute.
         */
        const val UPDATE_INTERVAL = 60000L

        const val FASTEST_INTERVAL = 10000L
    }
}
