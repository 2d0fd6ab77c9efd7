/*
 * Card value that also carries the dates its validity runs between.
 */
package app.cards.placeholder

import java.util.Date

class ValidityCardValue(
    valor: String,
    val validFrom: Date,
    val validTo: Date
) : CardValue(valor)
