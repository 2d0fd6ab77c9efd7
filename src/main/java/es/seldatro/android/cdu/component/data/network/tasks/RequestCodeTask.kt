package es.seldatro.android.cdu.component.data.network.tasks

import app.cards.data.auth.ApiClient
import es.seldatro.android.cdu.component.data.network.dto.CodeRequestDTO
import es.seldatro.android.cdu.component.data.network.dto.CodeResponseDTO
import es.seldatro.android.commons.network.interfaces.exception.notificarErrorBackend

class RequestCodeTask : ApiClient() {
    /**
     * Devuelve el código
     */
    suspend fun doGetCodeTaskInterno(codeRequest: CodeRequestDTO) : CodeResponseDTO? {
        // remoteApi must already be set, or the !! throws.
        val response = remoteApi!!.postCode(codeRequest)
        // Failures are reported but not thrown, and body() is still returned, so callers must
        // handle null.
        if (!response.isSuccessful)
            response.notificarErrorBackend()
        return response.body()
    }

    /* Factoria del servicio */
    class RequestCodeTaskFactory : ApiClient.Builder() {
        override fun self(): ApiClient.Builder {
            return this
        }

        /**
         * Each build returns a new RequestCodeTask.
         */
        override fun build(): ApiClient {
            return RequestCodeTask()
        }

    }
}
