package app.cards.data

import es.seldatro.android.cdu.component.data.network.dto.CardsRequestDTO
import es.seldatro.android.cdu.component.data.network.dto.CardsResponseDTO
import es.seldatro.android.cdu.component.data.network.dto.CodeRequestDTO
import es.seldatro.android.cdu.component.data.network.dto.CodeResponseDTO

interface CardsDataSource {
    /**
     * Suspending call: returns the result, which may be null when the backend sends no body.
     */
    suspend fun fetchCards(requestDTO: CardsRequestDTO): CardsResponseDTO?

    suspend fun fetchCode(requestDTO: CodeRequestDTO): CodeResponseDTO?
}
