package app.card.dto

import androidx.room.Embedded
import androidx.room.Relation

/**
 * A stored download: the card row with its contents (CardDao_Impl reads them by cardParentId).
 */
data class CardWithContent(
    @Embedded
    val card: CardDbDto,
    @Relation(parentColumn = "cardId", entityColumn = "cardParentId")
    val contents: List<CardContentDbDto>
)
