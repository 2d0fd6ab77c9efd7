/*
 * Keeps the day's activities in step between the local repository and the backend, and publishes
 * them through one LiveData. Both entry points publish loading on the caller's thread and then
 * work on a new thread. If there are unsynchronised local activities, they are sent first.
 * Otherwise the topics are either fetched from the backend or just reloaded from the database.
 * Every outcome, including errors, ends the same way: load the topics from the database, read the
 * activities for mFechaConsultaTrasSincro, and post the result. setFechaConsultaTranSincro should
 * be called beforehand, or the read is given null.
 */
package es.seldatro.android.asistencia.interactor

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import es.seldatro.android.asistencia.modelo.suceso.ISucesoDiario
import es.seldatro.android.asistencia.network.ClienteBackendAsistencia
import es.seldatro.android.asistencia.network.mappers.ConversorBackend
import es.seldatro.android.asistencia.network.objects.MemberTopic
import es.seldatro.android.asistencia.network.task.ILoadTopicsTask
import es.seldatro.android.asistencia.network.task.ISendTopicsTask
import es.seldatro.android.asistencia.repositorio.Repositorio
import es.seldatro.android.commons.network.objects.ErrorResponse
import es.seldatro.android.commons.utils.livedata.Resource
import java.util.Date

class SincronizadorBackend(private val mRepositorio: Repositorio) {

    companion object {
        private const val TAG = "Asistencia"
    }

    /**
     * This field is set by the caller and read later on worker threads when each sync ends, so it
     * filters whatever sync is running at that moment.
     */
    private var mFechaConsultaTrasSincro: Date? = null

    private val mClienteBackend: ClienteBackendAsistencia = mRepositorio.clienteBackend

    private val mActividades = MutableLiveData<Resource<List<ISucesoDiario>>>()
    fun obtenerActividadesDia(): LiveData<Resource<List<ISucesoDiario>>> {
        return mActividades
    }

    fun setFechaConsultaTranSincro(fechaConsulta: Date?) {
        mFechaConsultaTrasSincro = fechaConsulta
    }

    fun solicitarTopicsAlBackendAsync() {
        // setValue here requires the main thread; the worker thread later uses postValue.
        mActividades.value = Resource.loading(null)
        Thread {
            sincronizarTopicsConBackend(solicitarTopicsAlBackend = true)
        }.start()
    }

    fun sincronizarTopicsConBackendAsync() {
        mActividades.value = Resource.loading(null)
        Thread {
            sincronizarTopicsConBackend(solicitarTopicsAlBackend = false)
        }.start()
    }

    /**
     * Pending edits take precedence over the flag. For example, with two unsynchronised activities
     * and the flag false, they are still sent and nothing is only read from the database.
     */
    private fun sincronizarTopicsConBackend(solicitarTopicsAlBackend: Boolean) {
        val actividadesNoSinc = mRepositorio.leerActivicadesNoSyncBD()
        if (actividadesNoSinc.isNotEmpty()) {
            Log.d(TAG, "Existen actividades pendientes de sincronizar")
            val memberTopics =
                ConversorBackend.convertirActividadesEditadasABackend(actividadesNoSinc)
            mClienteBackend.setSendTopicsTaskListener(crearSendTopicsTaskListener())
            // The send response is handled like a load, as the updated list of topics to store.
            mClienteBackend.doSendTopicsAsync(memberTopics)
        } else {
            Log.d(TAG, "No hay actividades pendientes de sincronizar")
            if (solicitarTopicsAlBackend) {
                mClienteBackend.setLoadTopicTaskListener(crearLoadTopicTaskListener())
                mClienteBackend.doLoadTopicsAsync()
            } else {
                Log.d(TAG, "Se han leido los horarios de la actividad")
                // The database load runs before the day's activities are read so that the read
                // sees the stored topics.
                DoLoadTopicsFromDB(mRepositorio).execute(null)
                val actividadesDia = consultarActividadesDiaInterno(mFechaConsultaTrasSincro)
                mActividades.postValue(Resource.success(actividadesDia))
            }
        }
    }

    private fun crearSendTopicsTaskListener(): ISendTopicsTask.Listener =
        object : ISendTopicsTask.Listener {
            override fun onSentCompleted(result: List<MemberTopic>?) {
                Log.i(TAG, "Se han enviado actividades sin sincronizar al servidor.")
                Log.i(TAG, "Se han recibido actividades actualizadas desde el servidor")
                // The callback's thread is not fixed here, so the work moves to a new thread and
                // the result is published with postValue.
                actualizarActividadesDiaAsync(result)
            }

            override fun onSentError(error: ErrorResponse) {
                Log.e(TAG, "No se ha podido enviar los topics al servidor")
                actualizarActividadesDiaConErrorAsync(error)
            }
        }

    private fun crearLoadTopicTaskListener(): ILoadTopicsTask.Listener =
        object : ILoadTopicsTask.Listener {
            override fun onLoadCompleted(result: List<MemberTopic>?) {
                Log.i(TAG, "Recibidas actividades del servidor correctamente")
                actualizarActividadesDiaAsync(result)
            }

            override fun onLoadError(error: ErrorResponse?) {
                Log.e(TAG, "Error al recibir las actividades del servidor")
                actualizarActividadesDiaConErrorAsync(error)
            }
        }

    private fun actualizarActividadesDiaAsync(result: List<MemberTopic>?) {
        Thread {
            // The topics are saved first, then reloaded and then read, so the day's list includes
            // the result just received.
            DoSaveTopicsToDB(mRepositorio).execute(result)
            DoLoadTopicsFromDB(mRepositorio).execute(null)
            val actividadesDia = consultarActividadesDiaInterno(mFechaConsultaTrasSincro)
            mActividades.postValue(Resource.success(actividadesDia))
        }.start()
    }

    private fun actualizarActividadesDiaConErrorAsync(error: ErrorResponse?) {
        Thread {
            DoLoadTopicsFromDB(mRepositorio).execute(null)
            val actividadesDia = consultarActividadesDiaInterno(mFechaConsultaTrasSincro)
            // The error still carries the activities stored locally, so observers can show them
            // next to the message.
            mActividades.postValue(Resource.error(error!!.mensaje, actividadesDia))
        }.start()
    }

    /**
     * The date, possibly null, is passed unchanged to DoReadTopics, which picks the activities to
     * return.
     */
    private fun consultarActividadesDiaInterno(fecha: Date?): List<ISucesoDiario> {
        val doReadTopics = DoReadTopics(mRepositorio)
        return doReadTopics.execute(fecha)
    }

}
