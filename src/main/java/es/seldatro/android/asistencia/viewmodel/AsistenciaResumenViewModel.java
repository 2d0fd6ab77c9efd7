/*
 * Holds the attendance record for the summary screen as LiveData and remembers which flow opened
 * the screen. The origin defaults to ORIGEN_NUEVA_ASISTENCIA and is a plain field that is not
 * observed.
 */
package es.seldatro.android.asistencia.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import es.seldatro.android.asistencia.modelo.RegistroAsistencia;

public class AsistenciaResumenViewModel extends ViewModel {


    public enum OrigenMarcaje {
        ORIGEN_NUEVA_ASISTENCIA ,
        ORIGEN_HISTORICO_ASISTENCIA,
        ORIGEN_CALENDARIO,
        ORIGEN_NUEVA_ASISTENCIA_MANUAL
    }
    private final MutableLiveData<RegistroAsistencia> mAsistenciaObservable = new MutableLiveData<>();
    private OrigenMarcaje mOrigenMarcaje = OrigenMarcaje.ORIGEN_NUEVA_ASISTENCIA;

    public LiveData<RegistroAsistencia> getAsistenciaObservable () {
        return mAsistenciaObservable;
    }

    public void setAsistencia (final RegistroAsistencia asistencia) {
        // setValue delivers the record to observers right away and must be called on the main
        // thread.
        mAsistenciaObservable.setValue(asistencia);
    }
    public void setOrigenMarcaje (OrigenMarcaje origen) {
        this.mOrigenMarcaje = origen;
    }

    public OrigenMarcaje getOrigenMarcaje() {
        return this.mOrigenMarcaje;
    }
}
