package app.cards.placeholder

/**
 * Base class for a value shown on a card.
 */
open class CardValue(
    valor: String
) {
    /**
     * Fixed at construction; subclasses only add their own fields.
     */
    val value: String = valor
}
