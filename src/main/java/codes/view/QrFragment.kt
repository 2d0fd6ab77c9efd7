/*
 * Draws the card's QR code from the text value that the shared ViewModelTarjeta publishes in
 * cardStatus, and widens or narrows the image when loadingState changes. onViewCreated finds the
 * ImageView first; onActivityCreated then fetches the view model from the activity and registers
 * both observers. Nothing here expires or counts down: each new cardStatus value simply redraws
 * the bitmap.
 */
package codes.view

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import app.cards.placeholder.TextCardValue
import app.tarjeta.viewmodel.ViewModelTarjetaFactory
import es.seldatro.android.cdu.component.R
import es.seldatro.android.cdu.component.ui.viewmodel.ViewModelTarjeta
import kotlinx.coroutines.launch

class QrFragment : Fragment() {
    lateinit var imageQr: ImageView
    lateinit var viewModel: ViewModelTarjeta

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_qr, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        imageQr = view.findViewById(R.id.iv_qr)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Activity scope makes this the same instance that other fragments of the activity get, so
        // its LiveData is shared with them.
        viewModel = ViewModelProvider(
            requireActivity(),
            ViewModelTarjetaFactory(requireContext())
        )[ViewModelTarjeta::class.java]

        observeQrData()
        observeQrSize()
    }

    fun observeQrData() {
        // Observers follow viewLifecycleOwner and are removed with the view; each emission
        // re-encodes the whole bitmap.
        viewModel.cardStatus.observe(
            viewLifecycleOwner
        ) { data -> showQr(data) }
    }

    fun observeQrSize() {
        viewModel.loadingState.observe(
            viewLifecycleOwner
        ) { expired -> onSizeChanged(expired) }
    }

    private fun showQr(data: TextCardValue) {
        // The matrix is requested as a square as wide as the screen, with zero margin so the code
        // fills it.
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels

        val hints = hashMapOf<EncodeHintType, Any>()
        hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.L // Nivel de corrección de errores bajo
        hints[EncodeHintType.MARGIN] = 0 // Sin margen

        val writer = QRCodeWriter()
        val bitMatrix = writer.encode(
            data.value,
            BarcodeFormat.QR_CODE,
            screenWidth,
            screenWidth,
            hints
        )

        // Dimensions come from the matrix, which the writer may make larger than requested.
        val width = bitMatrix.width
        val height = bitMatrix.height
        val bmp = IntArray(width * height)
        for (y in 0 until height) {
            for (x in 0 until width) {
                // Row-major index y * width + x lines up with the stride of width given to
                // setPixels; dark modules are black.
                bmp[y * width + x] = if (bitMatrix.get(x, y)) Color.BLACK else 0x90FFFFFF.toInt()
            }
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(bmp, 0, width, 0, 0, width, height)
        imageQr.setImageBitmap(bitmap)
    }

    private fun onSizeChanged(expired: Boolean) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Adapts the width of the QR image to the requested size mode
            val params = imageQr.layoutParams
            // True stretches the image to the parent's width; false lets it take the bitmap's own
            // size.
            params.width = if (expired) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
            imageQr.layoutParams = params
        }
    }
}
