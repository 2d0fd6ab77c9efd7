/*
 * Draws a card's barcode into an ImageView and redraws it whenever the activity-scoped ViewModel
 * publishes new card details. The layout is inflated in onCreateView and the image view is bound
 * in onViewCreated. Only after that, in onActivityCreated, is the ViewModel fetched and observed,
 * so every render finds the view ready. Each emission runs renderBarcode, which picks a ZXing
 * format from the card's barcode type and sets the generated bitmap, or clears the image when the
 * type is not supported.
 */
package codes.view

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.google.zxing.BarcodeFormat

import app.barcode.BarcodeBitmapFactory
import app.tarjeta.viewmodel.ViewModelTarjetaFactory
import app.cards.placeholder.BarcodeCardContent
import es.seldatro.android.cdu.component.R
import es.seldatro.android.cdu.component.ui.viewmodel.ViewModelTarjeta

class BarcodeFragment : Fragment() {
    private lateinit var viewModel: ViewModelTarjeta
    private lateinit var imageBarcode: ImageView

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        /**El ViewModel se define a nivel de la Activity, de esta manera, cada vez que se recargan los datos,
         * la vista se recarga automáticamente y actúa el 'observe' de asignación del bitmap al ImageView.*/
        viewModel = ViewModelProvider(requireActivity(), ViewModelTarjetaFactory(requireContext())).get(ViewModelTarjeta::class.java)
        observeBarcodeData()
    }

    private fun observeBarcodeData() {
        // The observer is bound to the view lifecycle, so it stops when the view is destroyed and
        // cannot touch a stale imageBarcode.
        viewModel.cardDetails.observe(viewLifecycleOwner) {
            renderBarcode(it)
        }
    }

    private fun renderBarcode(card: BarcodeCardContent) {
        val maxWidth = Resources.getSystem().displayMetrics.widthPixels
        // The height is 40% of the full screen width, truncated; a 1080-pixel-wide screen gives
        // 1080 × 0.4 = 432.
        val maxHeight = (maxWidth * 0.4f).toInt()
        val context = requireContext()

        val code = card.value
        val barcodeType = card.barcodeType

        val zxingFormat = try {
            // Los ordinales 1 y 2 del tipo de código de barras corresponden a CODE 39 y CODE 128.
            when (barcodeType.ordinal) {
                1 -> BarcodeFormat.CODE_39
                2 -> BarcodeFormat.CODE_128
                else -> {
                    // Any other ordinal throws here and is caught just below, so an unsupported
                    // type ends with a null format instead of a crash.
                    throw IllegalArgumentException("Tipo de código de barras es desconocido")
                }
            }
        }
        catch (e: IllegalArgumentException) {
            null
        }

        val barcodeBitmap = if (zxingFormat != null) {
            BarcodeBitmapFactory.generate(
                code,
                zxingFormat,
                maxWidth,
                maxHeight,
                0x90FFFFFF.toInt(),
                0xFF000000.toInt(),
                true,
            )
        } else {
            null
        }

        // A null bitmap clears whatever code was shown before.
        imageBarcode.setImageBitmap(barcodeBitmap)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
        = inflater.inflate(R.layout.fragment_barcode, container, false)

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        imageBarcode = rootView.findViewById(R.id.iv_barcode)
    }
}
