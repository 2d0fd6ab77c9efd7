/*
 * Fetches the attendances of one event. getAttendances passes doGetAttendances to the auth task
 * with a handler that sends any ErrorResponse to the listener. doGetAttendances enqueues the call
 * and stores it in mCall for cancel. A 2xx reply delivers the list to the listener, while a
 * non-2xx reply or a failed connection is returned to the auth task along with an error string
 * resource.
 */
package es.seldatro.android.asistencia.network.task

import android.util.Log

import es.seldatro.android.asistencia.R
import es.seldatro.android.asistencia.network.ApiAsistenciaClient
import es.seldatro.android.asistencia.network.objects.AttendanceNetwork
import es.seldatro.android.commons.network.auth.IAuthAsyncTask
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException
import es.seldatro.android.commons.network.objects.ErrorResponse

import java.util.ArrayList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetAttendancesTask(authTask: IAuthAsyncTask, apiAsistencia: ApiAsistenciaClient, private val mListener: IGetAttendancesTask.Listener) : BaseAsistenciaTask(authTask, apiAsistencia), IGetAttendancesTask {

    /**
     * Holds only the last enqueued call. A second getAttendances on the same task replaces it, and
     * cancel then reaches only the newer call.
     */
    private var mCall: Call<ArrayList<AttendanceNetwork>>? = null

    private fun onError(errorResponse: ErrorResponse) {
        mListener.onGetAttendancesError(errorResponse)
    }

    @Throws(NetworkTaskException::class)
    override fun getAttendances(eventId: String) {
        mAuthTask.execute({doGetAttendances(eventId)}, {errorResponse: ErrorResponse -> onError(errorResponse)})
    }

    private fun doGetAttendances(eventId: String) {
        mCall = mApiAsistencia.client.doGetAttendances(eventId)
        mCall?.enqueue(object : Callback<ArrayList<AttendanceNetwork>> {

            override fun onResponse(call: Call<ArrayList<AttendanceNetwork>>, response: Response<ArrayList<AttendanceNetwork>>) {
                procesarRespuestaOK(response)
            }

            // Reached when no HTTP reply arrives at all, such as after a dropped connection or a
            // cancelled call.
            override fun onFailure(call: Call<ArrayList<AttendanceNetwork>>, t: Throwable) {
                Log.e(TAG, "Se ha producido un error al consultar las asistencias del evento")
                mAuthTask.notificarErrorEnPeticion(call, t, R.string.error_get_attendances)
            }
        })
    }

    private fun procesarRespuestaOK(response: Response<ArrayList<AttendanceNetwork>>) {
        if (response.isSuccessful) {
            // The list may be null if the body is empty, so the listener must handle that case.
            mListener.onGetAttendancesCompleted(response.body())
        } else {
            Log.e(TAG, "Se ha producido un error en la respuesta del servidor al consultar las asistencias del evento")
            mAuthTask.procesarErrorRecibido(response, R.string.error_backend_inesperado)
        }
    }

    override fun cancel() {
        mCall?.cancel()
    }

    companion object {
        private const val TAG = "GetAttendancesTask"
    }
}
