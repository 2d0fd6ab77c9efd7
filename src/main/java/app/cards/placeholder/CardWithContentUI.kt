package app.cards.placeholder

/**
 * Class that associates a dynamic code with a list of cards.
 */
data class CardWithContentUI(
    val dynamicCode: String?,
    val cards: ArrayList<CardContentUI>
)
