/*
 * Exposes the device location to the UI as a LiveData of Resource<Ubicacion>. MonitorUbicacion is
 * created with this view model, and setLocation stores the latest fix under mLock.
 * consultarUbicacionActualAsync checks permissions and providers on the calling thread, then polls
 * that fix on a new thread for about 15 seconds. It posts either a success with the position or an
 * error code. finalizarLocalizacion stops the current monitor and clears the running flag.
 */
package es.seldatro.android.asistencia.viewmodel;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import es.seldatro.android.asistencia.location.MonitorUbicacion;
import es.seldatro.android.asistencia.modelo.Ubicacion;
import es.seldatro.android.commons.utils.livedata.Resource;

public class LocationViewModel extends AndroidViewModel {
    /**
     * Error codes placed in Resource.error so observers can tell a disabled provider, missing
     * permissions and a missing fix apart.
     */
    public static final String UBICACION_NO_HABILITADA = "UbicacionNoHabilitada";
    public static final String UBICACION_SIN_PERMISOS = "UbicacionSinPermisos";
    public static final String UBICACION_SIN_DATOS = "UbicacionSinDatos";
    private final Object mLock = new Object(); // Evitar acceso no coherente a mLocalizacion
    private final MutableLiveData<Resource<Ubicacion>> mUbicacion = new MutableLiveData<>();
    private MonitorUbicacion mMonitorMonitorUbicacion;
    private Location mLocalizacion;
    /**
     * Lets consultarUbicacionActualAsync skip creating another monitor while one is running.
     */
    private boolean mEsMonitorUbicacionActivo = false;

    public LocationViewModel(@NonNull Application application) {
        super(application);
    }

    public void iniciarLocalizacion() {
        mEsMonitorUbicacionActivo = true;
        // A new monitor is created on each call and receives this view model.
        mMonitorMonitorUbicacion = new MonitorUbicacion(this);
        mMonitorMonitorUbicacion.iniciarLocalizacion();
    }

    public void finalizarLocalizacion() {
        mEsMonitorUbicacionActivo = false;
        if (mMonitorMonitorUbicacion != null) {
            mMonitorMonitorUbicacion.finalizarLocalizacion();
        }
    }

    public LiveData<Resource<Ubicacion>> getUbicacionObservable() {
        return mUbicacion;
    }

    public void setLocation(Location loc) {
        synchronized (mLock) {
            mLocalizacion = loc;
        }
    }

    private Location getLocation() {
        synchronized (mLock) {
            // Hands out a copy taken under mLock, so the polling thread reads a consistent fix
            // even if setLocation replaces it meanwhile.
            return mLocalizacion == null ? null : new Location(mLocalizacion);
        }
    }

    public void consultarUbicacionActualAsync() {
        // Uses setValue, so this must run on the main thread; the loading state is shown even when
        // the checks below fail.
        mUbicacion.setValue(Resource.loading(null));
        if (esUbicacionActiva()) {
            if (!mEsMonitorUbicacionActivo) {
                iniciarLocalizacion();
            }
            // Waiting runs off the main thread because it sleeps, and its results go out with
            // postValue.
            new Thread(this::esperarUbicacionValida).start();
        }
    }

    private void esperarUbicacionValida() {
        int tiempoEsperaMaximoSegundos = 15; // tiempo de espera máximo
        boolean esUbicacionValida = false;
        // Up to 15 tries one second apart, so a fix is awaited for about 15 seconds; the first
        // non-null fix ends the loop.
        for (int i = 0; i < tiempoEsperaMaximoSegundos && !esUbicacionValida; i++) {
            try {
                Location ubicacion = getLocation();
                if (ubicacion == null) {
                    Thread.sleep(1000); // Espera 1 seg.
                    Log.d("Asistencia", "Espera por una ubicación válida...");
                } else {
                    mUbicacion.postValue(Resource.success(new Ubicacion(ubicacion)));
                    esUbicacionValida = true;
                }
            } catch (InterruptedException e) {
                Log.w("Asistencia", "Espera de ubicación interrumpida");
                mUbicacion.postValue(Resource.error(UBICACION_SIN_DATOS, null));
                break;
            }
        }
        if (!esUbicacionValida) {
            Log.w("Asistencia", "No se ha obtenido un valor válido de la localización");
            mUbicacion.postValue(Resource.error(UBICACION_SIN_DATOS, null));
        }
    }

    public Ubicacion getUbicacionActual() {
        // Null while loading or after an error, since those resources carry null data.
        return mUbicacion.getValue() != null ? mUbicacion.getValue().data : null;
    }


    /**
     * Also publishes the reason as an error when the answer is false.
     */
    public boolean esUbicacionActiva() {
        boolean esActiva;
        if (hayPermisosLocalizacion()) {
            esActiva = esUbicacionHabilitada();
            if (!esActiva) {
                mUbicacion.setValue(Resource.error(UBICACION_NO_HABILITADA, null));
            }
        } else {
            mUbicacion.setValue(Resource.error(UBICACION_SIN_PERMISOS, null));
            esActiva = false;
        }
        return esActiva;
    }

    public boolean hayPermisosLocalizacion() {
        boolean tienePermisos = true;
        // Both coarse and fine location must be granted; the first denied one ends the check.
        String[] permisosUbicacion = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        for (String s : permisosUbicacion) {
            int result = ActivityCompat.checkSelfPermission(getApplication(), s);
            if (result != PackageManager.PERMISSION_GRANTED) {
                tienePermisos = false;
                break;
            }
        }
        return tienePermisos;
    }

    public boolean esUbicacionHabilitada() {
        LocationManager managerUbicacion = (LocationManager)
                getApplication().getSystemService(Context.LOCATION_SERVICE);
        // False when there is no location service or when neither the GPS nor the network provider
        // is on.
        return managerUbicacion != null
                && (managerUbicacion.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || managerUbicacion.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
