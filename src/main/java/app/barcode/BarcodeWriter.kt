/*
 * Implements the zxing Writer interface by choosing an encoder from the requested format. For the
 * six 1D formats, the requested width and height are ignored: the matrix is as wide as the encoded
 * pattern and one row tall, so one column stands for one module and scaling is left to the caller.
 * QR codes are encoded with Encoder and copied module by module into a BitMatrix, with a quiet
 * zone taken from the MARGIN hint. Any other format throws IllegalArgumentException.
 */
package app.barcode

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.Writer
import com.google.zxing.common.BitMatrix
import com.google.zxing.oned.CodaBarWriter
import com.google.zxing.oned.Code128Writer
import com.google.zxing.oned.Code39Writer
import com.google.zxing.oned.EAN13Writer
import com.google.zxing.oned.EAN8Writer
import com.google.zxing.oned.ITFWriter
import com.google.zxing.oned.OneDimensionalCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.google.zxing.qrcode.encoder.Encoder

class BarcodeWriter : Writer {

    companion object Reserved

    /**
     * Runs the 1D encoding once only to learn how many modules the pattern has; the caller then
     * encodes the same contents a second time.
     */
    fun encodedLength(contents: String?, codeWriter: OneDimensionalCodeWriter): Int {
        return codeWriter.encode(contents).size
    }

    override fun encode(
        contents: String,
        format: BarcodeFormat,
        width: Int,
        height: Int
    ): BitMatrix {
        // With null hints, the QR branch falls back to error correction level L and a quiet zone
        // of 4.
        return encode(contents, format, width, height, null)
    }

    override fun encode(
        contents: String,
        format: BarcodeFormat,
        width: Int,
        height: Int,
        hints: Map<EncodeHintType, *>?
    ): BitMatrix {
        when (format) {
            BarcodeFormat.EAN_8 -> {
                val w = EAN8Writer()
                // Passing the pattern length as the width makes the zxing writer use the pattern
                // at its natural size, with no whole-number enlargement.
                val sideLength = encodedLength(contents, w)
                return w.encode(contents, format, sideLength, 1, hints)
            }
            BarcodeFormat.EAN_13 -> {
                val w = EAN13Writer()
                val sideLength = encodedLength(contents, w)
                return w.encode(contents, format, sideLength, 1, hints)
            }
            BarcodeFormat.CODE_39 -> {
                val w = Code39Writer()
                val sideLength = encodedLength(contents, w)
                return w.encode(contents, format, sideLength, 1, hints)
            }
            BarcodeFormat.CODE_128 -> {
                val w = Code128Writer()
                val sideLength = encodedLength(contents, w)
                return w.encode(contents, format, sideLength, 1, hints)
            }
            BarcodeFormat.ITF -> {
                val w = ITFWriter()
                val sideLength = encodedLength(contents, w)
                return w.encode(contents, format, sideLength, 1, hints)
            }
            BarcodeFormat.CODABAR -> {
                val w = CodaBarWriter()
                val sideLength = encodedLength(contents, w)
                return w.encode(contents, format, sideLength, 1, hints)
            }
            BarcodeFormat.QR_CODE -> {
                // Defaults used unless the hints override them.
                var errorCorrectionLevel: ErrorCorrectionLevel? = ErrorCorrectionLevel.L
                var quietZone = 4
                if (hints != null) {
                    // The cast requires an ErrorCorrectionLevel; a hint of any other type throws
                    // ClassCastException.
                    val requestedLevel = hints[EncodeHintType.ERROR_CORRECTION] as ErrorCorrectionLevel?
                    if (requestedLevel != null) {
                        errorCorrectionLevel = requestedLevel
                    }
                    // Any non-Int value here fails the cast the same way.
                    val requestedMargin = hints[EncodeHintType.MARGIN] as Int?
                    if (requestedMargin != null) {
                        quietZone = requestedMargin
                    }
                }
                val code = Encoder.encode(contents, errorCorrectionLevel, hints)
                
                // These equal qrWidth and qrHeight, so the output size is always the padded size.
                val inputWidth = code.matrix.width
                val inputHeight = code.matrix.height
                
                val qrWidth = code.matrix?.width ?: throw IllegalStateException()
                val qrHeight = code.matrix?.height ?: throw IllegalStateException()
                
                // The quiet zone is added on both sides. A version 1 code with 21 modules and
                // margin 4 becomes 21 + 8 = 29.
                val paddedWidth = qrWidth + (quietZone shl 1)
                val paddedHeight = qrHeight + (quietZone shl 1)
                val outputWidth = Math.max(inputWidth, paddedWidth)
                val outputHeight = Math.max(inputHeight, paddedHeight)
                // With a non-negative quiet zone the output equals the padded size, so this is 1
                // and each module maps to one cell. For 29 wide, leftPadding is (29 - 21) / 2 = 4.
                val multiple = Math.min(outputWidth / paddedWidth, outputHeight / paddedHeight)
                val leftPadding = (outputWidth - qrWidth * multiple) / 2
                val topPadding = (outputHeight - qrHeight * multiple) / 2
                
                // A new BitMatrix starts with every cell clear, so only dark modules need setting.
                val output = BitMatrix(outputWidth, outputHeight)
                var inputX: Int
                var inputY = 0
                var y = topPadding
                var x: Int
                
                // Walks module rows and columns, advancing the output position by multiple cells
                // per module.
                while (inputY < qrHeight) {
                    x = leftPadding
                    inputX = 0
                    
                    while (inputX < qrWidth){
                        // A ByteMatrix cell of 1 marks a dark module; any other value leaves the
                        // square clear.
                        if(code.matrix?.get(inputX,inputY)?.toInt() == 1)
                            output.setRegion(x,y,multiple,multiple)
                        inputX++;x += multiple
                    }
                    
                    inputY++;y += multiple
                }
                return output
            }
            else -> throw IllegalArgumentException("No encoder available for format $format")
        }
    }
}
