/*
 * Tells whether the present moment lies strictly between validFrom and validTo, with both ends
 * excluded.
 */
package scan.codes

import java.util.Date

class ValidityPeriod(creation: Date, val validFrom: Date, val validTo: Date) {

    fun isValidNow(): Boolean {
        val now = Date()
        return validFrom < now && validTo > now
    }
}
