/*
 * Fetches the attendances and the enrollments of one event from the backend and exposes each list
 * as LiveData wrapped in a Resource. Both queries follow the same path: publish loading on the
 * caller's thread, register a new listener on the shared backend client, then start the
 * asynchronous request. When the request completes, the listener maps the network objects to model
 * objects and publishes success, or on error publishes the error message with null data. Success
 * uses setValue, which LiveData allows only on the main thread, so the completion callbacks must
 * arrive there.
 */
package es.seldatro.android.asistencia.interactor

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import es.seldatro.android.asistencia.modelo.AsistenciaInfo
import es.seldatro.android.asistencia.modelo.EnrollmentAsistente
import es.seldatro.android.asistencia.network.ClienteBackendAsistencia
import es.seldatro.android.asistencia.network.mappers.AsistenciaInfoMapper
import es.seldatro.android.asistencia.network.objects.AttendanceNetwork
import es.seldatro.android.asistencia.network.objects.EnrollmentAsistenteNetwork
import es.seldatro.android.asistencia.network.task.IGetAttendancesTask
import es.seldatro.android.asistencia.network.task.IGetEnrollmentsTask
import es.seldatro.android.asistencia.repositorio.Repositorio
import es.seldatro.android.commons.network.objects.ErrorResponse
import es.seldatro.android.commons.utils.livedata.Resource

class ConsultarAsistenciasEvento(repositorio: Repositorio) {

    /**
     * One client is shared by both queries, and each call replaces that client's listener for its
     * task type.
     */
    private val mClienteBackend: ClienteBackendAsistencia = repositorio.clienteBackend
    private val mAsistencias = MutableLiveData<Resource<List<AsistenciaInfo>>>()
    private val mEnrollments = MutableLiveData<Resource<List<EnrollmentAsistente>>>()

    companion object {
        private const val TAG = "Asistencia"
    }


    fun obtenerAsistenciasObservable(): LiveData<Resource<List<AsistenciaInfo>>> {
        return mAsistencias
    }

    fun consultarAsistencias(eventId: String) {
        // setValue is used here, so this method must be called from the main thread.
        mAsistencias.value = Resource.loading(null)
        consultarAsistenciasEnBackend(eventId)
    }

    private fun consultarAsistenciasEnBackend(eventId: String) {
        // The listener is set before the request starts so that no completion can be missed.
        mClienteBackend.setGetAttendancesTaskListener(crearGetAttendancesListener())
        mClienteBackend.doGetAttendancesAsync(eventId)
    }

    private fun crearGetAttendancesListener(): IGetAttendancesTask.Listener =
        object : IGetAttendancesTask.Listener {
            override fun onGetAttendancesCompleted(result: List<AttendanceNetwork>?) {
                Log.d(TAG, "Consultado correctamente las asistencias a un evento")
                // The mapper receives the nullable result unchanged, so any handling of null is
                // left to it.
                val asistencias = AsistenciaInfoMapper.convertirAsistenciasDeBackend(result)
                mAsistencias.value = Resource.success(asistencias)
            }

            override fun onGetAttendancesError(error: ErrorResponse) {
                Log.e(TAG, "Error al consultar las asistencias a un evento")
                // postValue may be called from any thread. The value is applied later on the main
                // thread, so a success set in the meantime could be overwritten.
                mAsistencias.postValue(Resource.error(error.mensaje, null))
            }
        }

    fun obtenerInscritosObservable(): LiveData<Resource<List<EnrollmentAsistente>>> {
        return mEnrollments
    }

    fun consultarEnrollments(eventId: String) {
        mEnrollments.value = Resource.loading(null)
        consultarEnrollmentsEnBackend(eventId)
    }

    private fun consultarEnrollmentsEnBackend(eventId: String) {
        // Same pattern as the attendance query: set the listener first, then start the request.
        mClienteBackend.setGetEnrollmentsTaskListener(crearGetEnrollmentsListener())
        mClienteBackend.doGetEnrollmentsAsync(eventId)
    }

    private fun crearGetEnrollmentsListener(): IGetEnrollmentsTask.Listener =
        object : IGetEnrollmentsTask.Listener {
            override fun onGetEnrollmentsCompleted(result: List<EnrollmentAsistenteNetwork>?) {
                Log.d(TAG, "Consultado correctamente las asistencias a un evento")
                val asistencias = AsistenciaInfoMapper.convertirEnrollmentsDeBackend(result)
                // The mapped enrollments replace the loading state and go to every observer of
                // obtenerInscritosObservable.
                mEnrollments.value = Resource.success(asistencias)
            }

            override fun onGetEnrollmentsError(error: ErrorResponse) {
                Log.e(TAG, "Error al consultar las asistencias a un evento")
                mEnrollments.postValue(Resource.error(error.mensaje, null))
            }
        }

}
