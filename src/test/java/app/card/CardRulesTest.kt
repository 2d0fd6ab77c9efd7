/*
 * Checks three rules with plain JUnit. A stored card set counts as valid only inside its from/to
 * dates. CardMapper keeps content order while turning stored code-type numbers into BarcodeType
 * values. BarcodeWriter draws one-dimensional codes at one cell per module plus a margin unless
 * MARGIN is zero, gives QR codes their margin, and refuses formats it has no encoder for.
 */
package app.card

import app.barcode.BarcodeWriter
import app.card.dto.CardContentDbDto
import app.card.dto.CardDbDto
import app.card.dto.CardWithContent
import app.card.mapper.CardMapper
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.oned.Code39Writer
import es.seldatro.android.cdu.component.domain.objects.BarcodeType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import scan.codes.ValidityPeriod
import java.util.Date

/** The rules the card jobs rest on: stored-set validity, the DB-to-screen mapping, code drawing. */
class CardRulesTest {

    /**
     * One hour in milliseconds, used to place the validity windows around now.
     */
    private val hour = 3600_000L

    @Test
    fun storedCardsAreValidOnlyStrictlyBetweenTheirDates() {
        val now = System.currentTimeMillis()
        // Every window is built around the same captured now, so the three checks can't drift
        // across a clock tick.
        fun valid(from: Long, to: Long) = ValidityPeriod(Date(now), Date(from), Date(to)).isValidNow()

        assertTrue(valid(now - hour, now + hour))
        // A window that ended an hour ago and one that starts in an hour both read invalid.
        assertFalse(valid(now - 2 * hour, now - hour))
        assertFalse(valid(now + hour, now + 2 * hour))
    }

    @Test
    fun mapperKeepsOrderAndTurnsStoredCodeTypesIntoBarcodeTypes() {
        fun content(id: Long, type: Int) =
            CardContentDbDto(id, "Rol$id", "1E88E5", "Ana", null, null, null, null, null, "V$id", type, "Q$id", null, null, null, 0)
        val stored = CardWithContent(
            CardDbDto(0, "QRCODE", Date(), Date(), Date()),
            listOf(content(7, 2), content(3, 1), content(5, 9))
        )

        val ui = CardMapper.mapCardsWithContent(stored)

        assertEquals("QRCODE", ui.dynamicCode)
        assertEquals(listOf(7L, 3L, 5L), ui.cards.map { it.id })
        // Stored type 2 maps to CODE_128, 1 to CODE_39, and the unmapped 9 to UNKNOWN.
        assertEquals(listOf(BarcodeType.CODE_128, BarcodeType.CODE_39, BarcodeType.UNKNOWN), ui.cards.map { it.barcode!!.type })
        assertEquals(listOf("Q7", "Q3", "Q5"), ui.cards.map { it.qrCode!!.value })
        assertEquals("Ana", ui.cards[0].line1)
    }

    @Test
    fun writerGivesOneDimensionalCodesOneCellPerModuleAndQrItsQuietZone() {
        val writer = BarcodeWriter()
        val noMargin = mapOf(EncodeHintType.MARGIN to 0)
        // Module count of the encoded text alone, so the widths below are checked against it
        // without hard-coding the Code 39 size.
        val modules = writer.encodedLength("ANA-1", Code39Writer())

        val code39 = writer.encode("ANA-1", BarcodeFormat.CODE_39, 600, 200, noMargin)
        assertEquals(modules, code39.width)
        assertEquals(1, code39.height)
        // Without the MARGIN hint the width grows by ten modules of margin.
        assertEquals(modules + 10, writer.encode("ANA-1", BarcodeFormat.CODE_39, 600, 200).width)

        // The text fits a 21-module QR symbol, and the default margin adds four modules on each
        // side: 21 + 8 = 29.
        assertEquals(21 + 8, writer.encode("CDU", BarcodeFormat.QR_CODE, 600, 600).width)
        assertEquals(21, writer.encode("CDU", BarcodeFormat.QR_CODE, 600, 600, noMargin).width)
    }

    @Test(expected = IllegalArgumentException::class)
    fun writerRefusesFormatsItHasNoEncoderFor() {
        BarcodeWriter().encode("ANA-1", BarcodeFormat.PDF_417, 100, 100)
    }
}
