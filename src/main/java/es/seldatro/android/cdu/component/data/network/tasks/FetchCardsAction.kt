/*
 * Binds a task and a card request into an argument-free suspend function, which is the shape an
 * auth task's execute takes.
 */
package es.seldatro.android.cdu.component.data.network.tasks

import es.seldatro.android.cdu.component.data.network.dto.CardsRequestDTO
import es.seldatro.android.cdu.component.data.network.dto.CardsResponseDTO

class FetchCardsAction(
    private val task: RequestCardsTask,
    private val request: CardsRequestDTO
) : suspend () -> CardsResponseDTO? {
    override suspend fun invoke(): CardsResponseDTO? = task.fetchCards(request)
}
