/*
 * Shows a time-limited QR code for the selected card, with a progress bar of how much of its
 * validity has passed. It takes the activity-scoped ViewModelTarjeta in onActivityCreated, which
 * runs before onResume can ask for a code through SolicitarCodigoDinamicoBlock. Each codeResult
 * then either draws the code, sets the bar and starts a RemainingTimeTimer, or draws a placeholder
 * and may open ErrorFragment. loadingState only switches the image width. The timer lives from a
 * successful result until the next result or the view's destruction.
 */
package codes.view

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import cards.ui.BaseCardFragment
import app.tarjeta.viewmodel.ViewModelTarjetaFactory
import app.cards.placeholder.CardWithContentUI
import app.cards.placeholder.ValidityCardValue
import es.seldatro.android.cdu.component.R
import es.seldatro.android.cdu.component.ui.AppEnvironment
import es.seldatro.android.cdu.component.ui.ErrorFragment
import es.seldatro.android.cdu.component.ui.viewmodel.SolicitarCodigoDinamicoBlock
import es.seldatro.android.cdu.component.ui.viewmodel.ViewModelTarjeta
import es.seldatro.android.commons.utils.livedata.ResourceEx
import kotlinx.coroutines.launch
import java.util.Date

class DynamicCodeFragment() : BaseCardFragment() {

    /** The flag travels in the arguments, so the fragment the system recreates gets it back. */
    constructor(hideWithInvisible: Boolean) : this() {
        arguments = Bundle().apply { putBoolean("hideWithInvisible", hideWithInvisible) }
    }

    /**
     * Read from the arguments on each access; requireArguments throws if the fragment was built
     * with the no-arg constructor and never given arguments. True keeps the second label's space
     * as INVISIBLE; false removes it with GONE and lets onResume fetch a code by itself.
     */
    val hideWithInvisible: Boolean get() = requireArguments().getBoolean("hideWithInvisible")

    lateinit var viewModel: ViewModelTarjeta
    lateinit var imageDynamicCode: ImageView
    lateinit var generateCodeLabel: TextView
    lateinit var generateCodeLabel2: TextView
    lateinit var timeProgressBar: LinearProgressIndicator
    /**
     * Set true only when a successful result still had time left; onResume reads it so a valid
     * code is not requested again.
     */
    var codeValid = false
    /**
     * Replaced on each successful, unexpired result; the previous one is cancelled first so two
     * timers never drive the bar at once.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * Kept from the last requestDynamicCode call, so a later Error in codeResult opens
     * ErrorFragment only for requests made with true.
     */
    var showErrorDialog = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_dynamiccode, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val appEnvironment = AppEnvironment.instance!!.config
        val resources = appEnvironment.resources

        imageDynamicCode = view.findViewById(R.id.iv_dynamiccode)
        timeProgressBar = view.findViewById(R.id.pb_tiempo_restante)
        generateCodeLabel = view.findViewById(R.id.tv_generar_code)
        generateCodeLabel2 = view.findViewById(R.id.tv_generar_code2)

        // Labels start hidden and appear only once a result arrives, through
        // updateLabelVisibility.
        hideGenerateLabels()
        timeProgressBar.setIndicatorColor(resources.secondaryColor)
        timeProgressBar.setTrackColor(resources.general3Color)
        generateCodeLabel.setTextColor(resources.tertiaryColor)
        generateCodeLabel2.setTextColor(resources.tertiaryColor)

        generateCodeLabel.setOnClickListener { onGenerateCodeClick(it) }
        generateCodeLabel2.setOnClickListener { onGenerateCode2Click(it) }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoped to the activity, so every fragment of that activity asking for this class gets
        // the same instance and the same LiveData.
        viewModel = ViewModelProvider(
            requireActivity(),
            ViewModelTarjetaFactory(requireContext())
        )[ViewModelTarjeta::class.java]

        observeCodeState()
        observeCodeTime()
    }

    fun observeCodeState() {
        // Bound to viewLifecycleOwner, so the observer goes away with the view and is registered
        // again when the view is rebuilt.
        viewModel.codeResult.observe(
            viewLifecycleOwner
        ) { codeResult ->
            handleCodeResult(codeResult)
        }
    }

    fun observeCodeTime() {
        viewModel.loadingState.observe(
            viewLifecycleOwner
        ) { expired -> onExpirationChanged(expired) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        countDownTimer?.cancel() // Detener el contador si la vista es destruida
    }

    override fun onResume() {
        super.onResume()
        val stateMessage = "Estado QR: ${codeValid} ${hideWithInvisible}"

        // Automatic requests pass false, so a failure here redraws the placeholder without opening
        // the error screen.
        if (!codeValid && !hideWithInvisible) requestDynamicCode(false)
    }

    fun showQrCode(data: String) {
        // Asks for a square matrix as wide as the physical screen; with zero margin the modules
        // fill that square.
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels

        val hints = hashMapOf<EncodeHintType, Any>()
        hints[EncodeHintType.ERROR_CORRECTION] =
            ErrorCorrectionLevel.L // Nivel de corrección de errores bajo
        hints[EncodeHintType.MARGIN] = 0 // Sin margen

        val writer = QRCodeWriter()
        val bitMatrix = writer.encode(
            data,
            BarcodeFormat.QR_CODE,
            screenWidth,
            screenWidth,
            hints
        )

        // Size is read back from the matrix rather than reused from screenWidth, since the writer
        // may return a larger matrix than requested.
        val width = bitMatrix.width
        val height = bitMatrix.height
        val bmp = IntArray(width * height)
        for (y in 0 until height) {
            for (x in 0 until width) {
                // Row-major fill: pixel (x, y) sits at y * width + x, matching the stride of width
                // passed to setPixels below. Dark modules are black, the rest the fixed colour
                // constant.
                bmp[y * width + x] = if (bitMatrix.get(x, y)) Color.BLACK else 0x90FFFFFF.toInt()
            }
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(bmp, 0, width, 0, 0, width, height)
        imageDynamicCode.setImageBitmap(bitmap)
        imageDynamicCode.visibility = View.VISIBLE
    }

    /**
     * Does nothing unless cardsResult already holds a Success; the work runs in viewModelScope, so
     * it outlives this view, and its Job is kept in refreshJob.
     */
    fun requestDynamicCode(showErrorDialog: Boolean) {
        viewModel.cardsLoaded = true

        this.showErrorDialog = showErrorDialog
        val result = viewModel.cardsResult.value
        if (result is ResourceEx.Success) {
            hideGenerateLabels()
            val cards = result.data!! as CardWithContentUI

            // selectedCardIndex must fall within cards, or this throws before any request starts.
            val card = cards.cards[viewModel.selectedCardIndex]
            val cardId = "${card.id}"

            viewModel.refreshJob = viewModel.viewModelScope.launch {
                SolicitarCodigoDinamicoBlock(viewModel, cardId)()
            }
        }
    }

    /**
     * Shows the retry label for the current mode: the first label when hideWithInvisible is false,
     * otherwise the second, while the first keeps its space as INVISIBLE.
     */
    fun updateLabelVisibility() {
        if (!hideWithInvisible) {
            generateCodeLabel2.visibility = View.GONE
            generateCodeLabel.visibility = View.VISIBLE
        } else if(hideWithInvisible) {
            generateCodeLabel2.visibility = View.VISIBLE
            generateCodeLabel.visibility = View.INVISIBLE
        }
    }

    /**
     * Marks the code as unusable: an empty bar and both views at half opacity, which
     * handleCodeResult sets back to full on a live code.
     */
    fun resetProgress() {
        timeProgressBar.progress = 0
        timeProgressBar.alpha = 0.5f
        imageDynamicCode.alpha = 0.5f
    }

    /**
     * The first label is always INVISIBLE and keeps its layout space; the second collapses with
     * GONE unless hideWithInvisible asks it to keep its space too.
     */
    fun hideGenerateLabels() {
        generateCodeLabel.visibility = View.INVISIBLE
        if (hideWithInvisible) {
            generateCodeLabel2.visibility = View.INVISIBLE
        } else {
            generateCodeLabel2.visibility = View.GONE
        }
    }

    private fun handleCodeResult(codeResult: ResourceEx<*>?) {
        if (codeResult is ResourceEx.Success) {
            val data = codeResult.data

            if (data is ValidityCardValue) {
                // Cancelled before anything else so a stale countdown cannot keep moving the bar.
                countDownTimer?.cancel()
                updateLabelVisibility()
                showQrCode(data.value)
                // Seconds left and total lifetime, by integer division of millisecond gaps.
                // Example: validFrom 10:00:00, validTo 10:01:00 and now 10:00:45 give remaining 15
                // and total 60, so the bar gets max 60 and progress 45. With under a second left,
                // remaining truncates to 0 and the code is treated as expired.
                val remainingTime = (data.validTo.time - Date().time) / 1000
                val totalTime = (data.validTo.time - data.validFrom.time) / 1000

                val remainingMessage = "Tiempo restante del código QR: $remainingTime"
                val totalMessage = "Tiempo total de vida del código QR: $totalTime"

                if (remainingTime <= 0) {
                    codeValid = false
                    resetProgress()
                } else {
                    codeValid = true
                    timeProgressBar.alpha = 1f
                    imageDynamicCode.alpha = 1f
                    val remainingTime = (data.validTo.time - Date().time) / 1000
                    val totalTime = (data.validTo.time - data.validFrom.time) / 1000
                    timeProgressBar.max = totalTime.toInt()
                    timeProgressBar.progress = (totalTime - remainingTime).toInt()
                    timeProgressBar.visibility = View.VISIBLE
                    imageDynamicCode.visibility = View.VISIBLE

                    // The timer gets one extra second, so in the example it runs for (15 + 1) *
                    // 1000 = 16000 ms.
                    countDownTimer =
                        RemainingTimeTimer(this, (remainingTime + 1) * 1000).also { it.start() }
                }
            } else {
                // A Success whose data is not a ValidityCardValue hides the code and the bar but
                // leaves codeValid and any running timer as they were.
                imageDynamicCode.visibility = View.INVISIBLE
                timeProgressBar.visibility = View.INVISIBLE
            }
        } else if (codeResult is ResourceEx.Error) {
            val error = codeResult.throwable
            countDownTimer?.cancel()
            // Encodes the literal text Error so the image still shows a code-shaped placeholder,
            // which resetProgress then dims.
            showQrCode("Error")
            updateLabelVisibility()
            resetProgress()

            if (showErrorDialog) {
                val errorFragment = ErrorFragment()
                val args = Bundle()
                // The throwable and a false flag travel as serializable arguments of the new
                // ErrorFragment.
                args.putSerializable("error_key", error)
                args.putSerializable("reintentar_key", false)
                errorFragment.arguments = args
                // requireParentFragment throws unless this fragment is nested; the parent
                // fragment's own manager is handed to replaceFragment.
                replaceFragment(requireParentFragment().parentFragmentManager, errorFragment)
            }
        }
    }

    private fun onExpirationChanged(expired: Boolean) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Adapts the width of the code image to the requested size mode
            val params = imageDynamicCode.layoutParams
            // True stretches the image to the parent's width; false lets it take the bitmap's own
            // size.
            params.width = if (expired) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
            imageDynamicCode.layoutParams = params
        }
    }

    /**
     * Both labels retry the same way, with the error dialog enabled.
     */
    private fun onGenerateCodeClick(view: View?) {
        requestDynamicCode(true)
    }

    private fun onGenerateCode2Click(view: View?) {
        requestDynamicCode(true)
    }
}
