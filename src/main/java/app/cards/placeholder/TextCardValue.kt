/*
 * Card value holding only its text, with no extra data.
 */
package app.cards.placeholder

class TextCardValue(
    valor: String
) : CardValue(valor)
