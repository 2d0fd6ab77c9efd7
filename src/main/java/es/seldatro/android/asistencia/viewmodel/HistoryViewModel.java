/*
 * Loads the latest attendance records for a user type and hands them to the view through LiveData.
 * solicitarUltimosRegistros first publishes a loading state, then runs DoLoadLastAssistances on a
 * new thread and posts its result. The returned list is also cached, so getAsistencia can look up
 * one record by position.
 */
package es.seldatro.android.asistencia.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import es.seldatro.android.asistencia.interactor.DoLoadLastAssistances;
import es.seldatro.android.asistencia.modelo.RegistroAsistencia;
import es.seldatro.android.asistencia.modelo.TipoUsuario;
import es.seldatro.android.asistencia.repositorio.Repositorio;
import es.seldatro.android.commons.utils.livedata.Resource;

import java.util.List;

public class HistoryViewModel extends ViewModel {

    private List<RegistroAsistencia> mAsistencias;

    private final MutableLiveData<Resource<List<RegistroAsistencia>>> mAsistenciasObservable;
    private final Repositorio mRepositorio;

    HistoryViewModel(Repositorio repositorio) {
        mRepositorio = repositorio;
        mAsistenciasObservable = new MutableLiveData<>();
    }

    public LiveData<Resource<List<RegistroAsistencia>>> getGrupoAsistenciasObservable() {
        return mAsistenciasObservable;
    }

    /**
     * Solicita la obtención de los últimos registros de asistencia
     *
     * @param tipoUsuario el tipo de usuario para el que se consultan las asistencia
     */
    public void solicitarUltimosRegistros(TipoUsuario tipoUsuario) {

        // setValue must run on the main thread, so this method has to be called from there.
        mAsistenciasObservable.setValue(Resource.loading(null));

        final DoLoadLastAssistances accion = new DoLoadLastAssistances(mRepositorio);

        new Thread(() -> {
            Resource<List<RegistroAsistencia>> resource = accion.execute(tipoUsuario);
            // The list is cached before posting, so getAsistencia reads the same data that
            // observers receive.
            mAsistencias = resource.data;
            mAsistenciasObservable.postValue(resource);
        }).start();
    }

    /**
     * mAsistencias stays null until a load finishes, or if the load returned no data. The position
     * must fall inside the cached list.
     */
    public RegistroAsistencia getAsistencia(int posicion) {
        return mAsistencias.get(posicion);
    }

}
