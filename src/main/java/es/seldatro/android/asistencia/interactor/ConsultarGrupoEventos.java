package es.seldatro.android.asistencia.interactor;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import es.seldatro.android.asistencia.modelo.EventInfoBase;
import es.seldatro.android.asistencia.network.ClienteBackendAsistencia;
import es.seldatro.android.asistencia.network.mappers.EventInfoMapper;
import es.seldatro.android.asistencia.network.objects.EventNetwork;
import es.seldatro.android.asistencia.network.task.IGetEventTask;
import es.seldatro.android.asistencia.repositorio.Repositorio;
import es.seldatro.android.commons.network.objects.ErrorResponse;
import es.seldatro.android.commons.utils.livedata.Resource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Caso de uso: Consulta información sobre una lista de eventos de asistencia (Topic).
 * Cada uno de los eventos se identifica mediante su código de asistencia.
 */
public class ConsultarGrupoEventos {

    // ------------------------------------------------------------------------
    // Constantes
    //
    protected static final String TAG = "Asistencia";


    // ------------------------------------------------------------------------
    // Atributos
    //
    private final ClienteBackendAsistencia                              mClienteBackend;
    private final MutableLiveData<Resource<List<EventInfoBase>>> mEventosAsistencia;

    /**
     * The calling thread waits on this monitor after each request. Every listener callback,
     * success or error, notifies it once so the loop can move on to the next code.
     */
    private final Object mLock;
    /**
     * Set under mLock by the listener callback once the current code's reply has come, and
     * cleared by the waiting thread. A reply that comes before the wait starts is not lost.
     */
    private boolean mRespuestaRecibida;
    /**
     * Set while a batch runs. A second call made during a batch is dropped without publishing
     * anything.
     */
    private final AtomicBoolean mConsultaEnMarcha;
    /**
     * Replaced at the start of each batch and filled only by the success callback, under mLock.
     * This list itself is published as the success value.
     */
    private List<EventInfoBase> mEventosConsultados;


    // ------------------------------------------------------------------------
    // Constructor
    //
    public ConsultarGrupoEventos(Repositorio repositorio) {
        mClienteBackend = repositorio.getClienteBackend();
        mEventosAsistencia = new MutableLiveData<>();

        mLock = new Object();
        mConsultaEnMarcha = new AtomicBoolean(false);
    }


    // ======================== Métodos públicos ==============================

    public LiveData<Resource<List<EventInfoBase>>> obtenerEventosObservables() {
        return mEventosAsistencia;
    }

    /**
     * Consulta la información de una lista de eventos a partir de su código de asistencia.
     * El resultado se notifica mediante el observable de eventos.
     *
     * @param codigosAsistencia Lista de eventos a consultar
     */
    public void consultarCodigosAsistencia(List<String> codigosAsistencia) {
        // Garantizar que sólo hay una consulta de eventos en proceso
        if (!mConsultaEnMarcha.compareAndSet(false, true)) {
            // The rejected call leaves the observable untouched, and its codes are not queued for
            // later.
            Log.d(TAG, "Hay una consulta en progreso. Es necesario esperar");
            return;

        }

        // Inicializar la información sobre los eventos consultados
        mEventosConsultados = new ArrayList<>();

        // Notificar que la carga se ha iniciado
        mEventosAsistencia.postValue(Resource.loading(null));

        // Recorrer los códigos de asistencia y consultar cada uno de ellos
        // Esperar a que cada código haya sido consultado antes de lanzar el
        // siguiente.
        // Cada vez que se reciba un evento consultado, desbloquear el wait.
        for (String codigoAsistencia : codigosAsistencia) {

            // Consultar el evento en backend
            consultarEventoEnBackend(codigoAsistencia);

            // Esperar al resultado
            try {
                // Blocks the calling thread once per code. Requests therefore run strictly one
                // after another, never in parallel, and the batch takes as long as all of them in
                // sequence.
                synchronized (mLock) {
                    while (!mRespuestaRecibida) {
                        mLock.wait();
                    }
                    mRespuestaRecibida = false;
                }
            } catch (InterruptedException e) {
                Log.e(TAG, "Se ha interrumpido la consulta de eventos");

                // Notificar el error
                mEventosAsistencia.postValue(Resource.error(e.getMessage(),null));

                // Liberar bloqueo
                mConsultaEnMarcha.set(false);

                // On interrupt, the codes not yet queried are abandoned and the partial list is
                // never published.
                return;
            }
        }

        // Codes whose query failed are simply missing, so the list can be shorter than the input.
        // An empty input publishes loading followed by an empty success.
        Log.d(TAG, "Se han consultado todos los eventos. Se devuelven los resultados");

        // Si aquí llegamos, se han consultado todos los eventos y se devuelven los resultados
        mEventosAsistencia.postValue(Resource.success(mEventosConsultados));

        // Liberar bloqueo
        mConsultaEnMarcha.set(false);
    }


    // ======================== Métodos privados ================================

    private void consultarEventoEnBackend(String codigoAsistencia) {
        // Registra el listener pasado para que se notifique el resultado...
        mClienteBackend.setGetEventTaskListener(crearGetEventListener());
        // .. y lanzar la tarea
        mClienteBackend.doGetEventAsync(codigoAsistencia, true);
    }


    private IGetEventTask.Listener crearGetEventListener() {
        return new IGetEventTask.Listener() {
            @Override
            public void onGetEventCompleted(EventNetwork result) {
                Log.d(TAG, "Consultado correctamente un evento de asistencia");

                // Mapear el evento desde backend a local
                EventInfoBase eventoAsistencia = EventInfoMapper.convertirEventoBaseDeBackend(result);

                // Adding and notifying inside the same synchronized block makes the new element
                // visible to the waiting thread once it wakes.
                synchronized (mLock) {
                    // Añadir el evento consultado
                    mEventosConsultados.add(eventoAsistencia);

                    // Desbloquear el hilo que está esperando
                    mRespuestaRecibida = true;
                    mLock.notify();
                }
            }

            @Override
            public void onGetEventError(ErrorResponse error) {
                Log.e(TAG, "Error al consultar un evento de asistencia");

                // No notificar el error. Dejamos la notificación al nivel superior y
                // limitamos esta clase a consultar eventos

                synchronized (mLock) {
                    // Desbloquear el hilo que está esperando
                    mRespuestaRecibida = true;
                    mLock.notify();
                }
            }
        };
    }

}
