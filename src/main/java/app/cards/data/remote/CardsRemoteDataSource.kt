/*
 * Remote side of CardsDataSource: each fetch builds a fresh network task from the API client,
 * session helper, auth task and untrusted-server flag, then runs it. fetchCards rewrites the
 * request's params with the session's application token while keeping forceUpdate and
 * forceDownload; fetchCode passes its request through unchanged. Both return whatever the task
 * returns, which may be null.
 */
package app.cards.data.remote

import app.cards.data.CardsDataSource
import es.seldatro.android.cdu.component.data.network.dto.CardsRequestDTO
import es.seldatro.android.cdu.component.data.network.dto.CardsResponseDTO
import es.seldatro.android.cdu.component.data.network.dto.CodeRequestDTO
import es.seldatro.android.cdu.component.data.network.dto.CodeResponseDTO
import es.seldatro.android.cdu.component.data.network.dto.ParamsDTO
import es.seldatro.android.cdu.component.data.network.tasks.RequestCardsTask
import es.seldatro.android.cdu.component.data.network.tasks.RequestCodeTask
import es.seldatro.android.commons.core.CommonsBase
import es.seldatro.android.commons.network.auth.IAuthTask

internal class CardsRemoteDataSource(
    private val apiClient: ApiClient,
    private val authTask: IAuthTask
) : CardsDataSource {

    /**
     * Read once at construction, so this is the helper the ApiClient held at that time.
     */
    private val sessionHelper = apiClient.sessionHelper

    override suspend fun fetchCards(dto: CardsRequestDTO): CardsResponseDTO? {
        // A new task is built per call (the builder's product, configured by the calls above).
        // apiClient.client rebuilds Retrofit if the service URL has changed.
        val task = RequestCardsTask.Factory()
            .withApiClient(apiClient.client)
            .withSessionHelper(sessionHelper)
            .withAuthTask(authTask)
            .withAllowUntrustedServer(CommonsBase.isAllowUntrustedServerEnabled())
            .product
        // Inside with, params and device on the right refer to dto's properties; the new local
        // params shadows dto.params only from its declaration on.
        with(dto) {
            // Se reconstruyen los params con el token de aplicación de la sesión
            val params = ParamsDTO(
                sessionHelper.applicationToken,
                params.forceUpdate,
                params.forceDownload
            )
            return task.doGetRequestCardsTask(CardsRequestDTO(
                device = device,
                params = params
            ))
        }
    }

    override suspend fun fetchCode(dto: CodeRequestDTO): CodeResponseDTO? {
        // Built per call, like fetchCards, so the current client from apiClient.client is used.
        val task = RequestCodeTask.Factory()
            .withApiClient(apiClient.client)
            .withSessionHelper(sessionHelper)
            .withAuthTask(authTask)
            .withAllowUntrustedServer(CommonsBase.isAllowUntrustedServerEnabled())
            .product
        return task.doGetCodeTask(dto)
    }
}
