/*
 * Turns text into a barcode bitmap. BarcodeWriter encodes the text into a BitMatrix with a zero
 * margin. Each module becomes one pixel in the foreground or background colour, and the bitmap is
 * then enlarged by whole-number factors without filtering. If asked, the contents are also drawn
 * as text along the bottom edge. An encoding failure, whether an unsupported format or a
 * WriterException, is printed and yields null instead of a bitmap.
 */
package app.barcode

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix

object BarcodeBitmapFactory {

    fun generate(
        contents: String,
        format: BarcodeFormat?,
        requestedWidth: Int,
        requestedHeight: Int,
        backgroundColor: Int,
        foregroundColor: Int,
        includeText: Boolean
    ): Bitmap? {

        val hints = HashMap<EncodeHintType, Any?>()
        // BarcodeWriter reads MARGIN as the QR quiet zone, so 0 here means the QR matrix carries
        // no blank border around the modules.
        hints[EncodeHintType.MARGIN] = 0

        val barcodeWriter = BarcodeWriter()
        var bitMatrix: BitMatrix

        try {
            bitMatrix = barcodeWriter.encode(
                contents,
                format!!,
                requestedWidth,
                requestedHeight,
                hints
            )
        } catch (e: IllegalArgumentException) { // Unsupported format
            e.printStackTrace()
            return null
        } catch (e: WriterException) {
            e.printStackTrace()
            return null
        }

        // Creating bitmap from bitmatrix
        val barcodeBitmap: Bitmap
        val bitMatrixWidth = bitMatrix.width
        val bitMatrixHeight = bitMatrix.height
        // Row-major pixel buffer: the module at (x, y) lands at index y * width + x, which is the
        // layout setPixels expects with stride bitMatrixWidth.
        val pixels = IntArray(bitMatrixWidth * bitMatrixHeight)
        for (y in 0 until bitMatrixHeight) {
            val offset = y * bitMatrixWidth

            for (x in 0 until bitMatrixWidth) {
                pixels[offset + x] = if (bitMatrix[x, y]) foregroundColor else backgroundColor
            }
        }
        barcodeBitmap =
            Bitmap.createBitmap(bitMatrixWidth, bitMatrixHeight, Bitmap.Config.ARGB_8888)
        barcodeBitmap.setPixels(
            pixels,
            0,
            bitMatrixWidth,
            0,
            0,
            bitMatrixWidth,
            bitMatrixHeight
        )

        // Each axis is scaled by its own whole factor, at least the requested size
        val factorWidth = requestedWidth / bitMatrixWidth
        // Integer division rounds down, and the +1 below rounds up. For example, width 95 with 300
        // requested gives factor 3 and 95 * 4 = 380 columns, while a matrix wider than the request
        // gives factor 0 and keeps its own width. A matrix of height 1 gives requestedHeight + 1
        // rows.
        val factorHeight = requestedHeight / bitMatrixHeight

        // Filtering is off so enlarged modules keep hard edges instead of blurred, in-between
        // colours.
        val scaledBitmap = Bitmap.createScaledBitmap(
            barcodeBitmap,
            (bitMatrixWidth * (factorWidth + 1)),
            (bitMatrixHeight * (factorHeight + 1)),
            false
        )

        // Adding text to bitmap
        if (includeText) {
            val canvas = Canvas(scaledBitmap)

            val paint = Paint()

            canvas.drawBitmap(scaledBitmap, 0f, 0f, paint)

            val wantPercentage = 0.10f // 10%
            // Target text height is 10% of the bitmap height, e.g. 40 px on a 400 px tall bitmap.
            val textSize = canvas.height * wantPercentage

            val bounds = Rect()

            paint.textSize = 48f
            paint.getTextBounds(contents, 0, contents.length, bounds)

            // Font size is scaled from a trial measurement at 48. If "contents" measures 35 px
            // tall at 48 and the target is 40 px, the new size is 48 * 40 / 35, about 54.9.
            paint.textSize = textSize * paint.textSize / bounds.height()

            paint.getTextBounds(contents, 0, contents.length, bounds)

            val width = paint.measureText(contents)
            // Centres the text horizontally; the value is truncated to whole pixels.
            val x = ((canvas.width - width) / 2f).toInt()
            val y = canvas.height

            // Band spans the full width at the bottom, as tall as the text bounds plus 10 px.
            val textBg = Rect(0, (y - bounds.height() - 10), canvas.width, y)
            paint.color = Color.TRANSPARENT
            // SRC_OUT with a transparent source leaves the band's pixels fully transparent,
            // erasing the bars under the text.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
            canvas.drawRect(textBg, paint)
            paint.color = foregroundColor
            // SRC_OVER restores ordinary drawing so the text is painted over the cleared band.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
            paint.isAntiAlias = true
            // Baseline sits 5 px above the bottom edge, inside the cleared band.
            canvas.drawText(contents, x.toFloat(), y.toFloat() - 5, paint)
        }

        return scaledBitmap
    }
}
