package app.cards.data

import app.card.dto.CardWithContent

interface CardRepository {
    suspend fun getCards(): List<CardWithContent>

    /**
     * Suspending call; it completes with Unit, which carries no value.
     */
    suspend fun saveCard(card: CardWithContent)

    suspend fun clearCards()
}
