/*
 * Posts card requests to remoteApi and can route them through authTask, whose execute receives the
 * request wrapped in a FetchCardsAction.
 */
package es.seldatro.android.cdu.component.data.network.tasks

import app.cards.data.auth.ApiClient
import es.seldatro.android.cdu.component.data.network.dto.CardsRequestDTO
import es.seldatro.android.cdu.component.data.network.dto.CardsResponseDTO
import es.seldatro.android.commons.network.interfaces.exception.notificarErrorBackend

class RequestCardsTask : ApiClient() {

    suspend fun fetchCards(requestDTO: CardsRequestDTO): CardsResponseDTO? {
        val callService = remoteApi!!.postCards(requestDTO)
        if (!callService.isSuccessful) notificarErrorBackend(callService)
        // Unlike LoginTask, the body is returned as is, so a missing body yields null instead of
        // an exception.
        return callService.body()
    }

    /**
     * Runs [fetchCards] through the auth task, which logs in or refreshes the tokens as needed.
     */
    suspend fun doGetRequestCardsTask(requestDTO: CardsRequestDTO): CardsResponseDTO? =
        authTask!!.execute(FetchCardsAction(this, requestDTO))

    class Factory : ApiClient.Builder<RequestCardsTask, Factory>() {

        // Each build call creates a new, separate task instance.
        override fun build(): RequestCardsTask = RequestCardsTask()
        override fun self(): Factory = this
    }
}
