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
        // Failures throw; a successful reply without a body returns null, so callers must handle
        // null.
        if (!response.isSuccessful)
            notificarErrorBackend(response)
        return response.body()
    }

    /**
     * Runs [doGetCodeTaskInterno] through the auth task, which logs in or refreshes as needed.
     */
    suspend fun doGetCodeTask(codeRequest: CodeRequestDTO): CodeResponseDTO? =
        authTask!!.execute(DoGetCodeTaskLambda(this, codeRequest)::invoke)

    /* Factoria del servicio */
    class Factory : ApiClient.Builder<RequestCodeTask, Factory>() {
        override fun self(): Factory {
            return this
        }

        /**
         * Each build returns a new RequestCodeTask.
         */
        override fun build(): RequestCodeTask {
            return RequestCodeTask()
        }

    }
}
