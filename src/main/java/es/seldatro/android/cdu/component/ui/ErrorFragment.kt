/*
 * Shows an error screen for a failed card request and offers a way to retry or go back. onCreate
 * reads the exception and the retry flag from the arguments. onViewCreated binds the views,
 * applies theme colors and calls showError, which picks the title, message, image and button
 * action from the exception type. Backend errors are then refined by showBackendError using the
 * response's tipo. Except when a dynamic-code exception is unwrapped, the fragment also watches
 * the activity-scoped ViewModelTarjeta and moves to FragmentTarjeta once cards load.
 */
package es.seldatro.android.cdu.component.ui

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cards.ui.BaseCardFragment
import app.tarjeta.viewmodel.ViewModelTarjetaFactory
import es.seldatro.android.cdu.component.R
import es.seldatro.android.cdu.component.ui.viewmodel.ExceptionCodigoDinamico
import es.seldatro.android.cdu.component.ui.viewmodel.ViewModelTarjeta
import es.seldatro.android.commons.network.interfaces.exception.ErrorResponseBackendException
import es.seldatro.android.commons.utils.livedata.ResourceEx
import java.net.ConnectException
import java.net.UnknownHostException

class ErrorFragment : BaseCardFragment() {

    private var esMostrarReintentar: Boolean = false
    private lateinit var imageError: ImageView
    private lateinit var tvTituloError: TextView
    private lateinit var tvMensajeError: TextView
    private lateinit var btReintentar: Button
    private lateinit var errorThrowable: Exception

    private val viewModel: ViewModelTarjeta by activityViewModels {
        ViewModelTarjetaFactory(requireContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both arguments are required: a missing or wrongly typed value makes these casts throw,
        // so the fragment cannot start without them.
        errorThrowable = requireArguments().getSerializable(ERROR_KEY) as Exception
        esMostrarReintentar = requireArguments().getSerializable(REINTENTAR_KEY) as Boolean
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_error, container, false)

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        // AppEnvironment.instance must already be set when the view is created, or the non-null
        // assertion throws.
        val environment = AppEnvironment.instance!!
        val appConfig = environment.config
        imageError = rootView.findViewById(R.id.iv_error)
        tvTituloError = rootView.findViewById(R.id.tv_title_error)
        tvMensajeError = rootView.findViewById(R.id.tv_mensaje_error)
        btReintentar = rootView.findViewById(R.id.bt_reintentar)
        val theme = appConfig.resources
        btReintentar.setTextColor(theme.whiteColor)
        // Both the checked and unchecked states map to the secondary color, so the button tint is
        // the same in either state.
        val colorStates = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_checked)
            ),
            intArrayOf(
                theme.secondaryColor,
                theme.secondaryColor
            )
        )
        btReintentar.backgroundTintList = colorStates
        tvTituloError.setTextColor(theme.general1Color)
        tvMensajeError.setTextColor(theme.general1Color)
        // An ExceptionCodigoDinamico is unwrapped so its inner exception picks the texts. In that
        // branch no observer is attached, so a later successful card load does not navigate away
        // from this screen.
        when (errorThrowable) {
            is ExceptionCodigoDinamico -> showError((errorThrowable as ExceptionCodigoDinamico).exception)
            else -> {
                showError(errorThrowable)
                observeViewModel()
            }
        }
    }

    /**
     * Starts a new card request on the shared view model, then swaps this screen for the loading
     * fragment.
     */
    private fun retryRequest() {
        viewModel.requestCards(requireContext())
        replaceFragment(parentFragmentManager, LoadingFragment())
    }

    /**
     * All three retry handlers behave the same and differ only in which exception branch installs
     * them.
     */
    private fun onRetryClick(view: View?) = retryRequest()

    private fun onWifiRetryClick(view: View?) = retryRequest()

    private fun onClockRetryClick(view: View?) = retryRequest()

    /**
     * The view argument is ignored; the action stored in the DatosErrorUI runs instead.
     */
    private fun onDatosErrorClick(tipoErrorUI: DatosErrorUI, view: View?) =
        tipoErrorUI.onClickError()

    /**
     * Only the backend branch leaves the click listener to showBackendError; every other branch
     * installs its own retry listener here.
     */
    private fun showError(throwable: Exception) {
        when (throwable) {
            is ErrorResponseBackendException -> {

                val parmsList = throwable.respuesta?.params

                if (parmsList != null && parmsList.isNotEmpty()) {
                    val copy = parmsList[0]

                    val title = copy.title
                    val message = copy.message
                    // The first params entry is used only when both its title and message are
                    // non-null and non-empty. For example, title "X" with message "" falls back to
                    // the generic texts and the clock image.
                    val validData = (title != "") && (message != "") && (title != null) && (message != null)
                    if (validData) {
                        tvTituloError.text = title
                        tvMensajeError.text = message
                    } else {
                        tvTituloError.text = getString(R.string.servicio_no_disponible)
                        tvMensajeError.text = getString(R.string.intenta_mas_tarde)
                        imageError.setImageDrawable(resources.getDrawable(R.drawable.ic_image_clock, null))
                    }
                } else {
                    tvTituloError.text = getString(R.string.servicio_no_disponible)
                    tvMensajeError.text = getString(R.string.intenta_mas_tarde)
                    imageError.setImageDrawable(resources.getDrawable(R.drawable.ic_image_clock, null))
                }
                // Runs after the texts are set, so its image replaces any clock image above. Its
                // button label, such as the migration text, is set before the label check at the
                // end of this method.
                showBackendError(throwable)
            }
            is UnknownHostException -> {
                tvTituloError.text = getString(R.string.conexion_limitada)
                tvMensajeError.text = getString(R.string.intenta_mas_tarde)
                imageError.setImageDrawable(resources.getDrawable(R.drawable.ic_image_wifi_error, null))
                btReintentar.setOnClickListener { onRetryClick(it) }
            }
            is ConnectException -> {
                tvTituloError.text = getString(R.string.conexion_limitada)
                tvMensajeError.text = getString(R.string.intenta_mas_tarde)
                imageError.setImageDrawable(resources.getDrawable(R.drawable.ic_image_wifi_error, null))
                btReintentar.setOnClickListener { onWifiRetryClick(it) }
            }
            else -> {
                tvTituloError.text = getString(R.string.servicio_no_disponible)
                tvMensajeError.text = getString(R.string.intenta_mas_tarde)
                imageError.setImageDrawable(resources.getDrawable(R.drawable.ic_image_clock, null))
                btReintentar.setOnClickListener { onClockRetryClick(it) }
            }
        }
        // Unless the label is the migration text, the flag decides it: with the flag false and a
        // banned user, the label set by showBackendError becomes "volver", yet the click still
        // runs retryRequest.
        val textoBoton =
            if (esMostrarReintentar) getString(R.string.reintentar)
            else getString(R.string.volver)
        // Keeps the migration label set for a device change
        if (btReintentar.text != getString(R.string.migrar)) btReintentar.text = textoBoton
    }

    /**
     * Maps respuesta.tipo to an image, a button label and a click action. A null response or tipo,
     * or any unlisted value, takes the else branch.
     */
    private fun showBackendError(exception: ErrorResponseBackendException) {
        val datos: DatosErrorUI =
            when (exception.respuesta?.tipo) {
                WARNING_CHANGE_DEVICE_EXCEPTION ->
                    DatosErrorUI(R.drawable.ic_image_card_transfer, R.string.migrar) {
                        val context = requireContext()
                        // The change-device case asks for a forced card update instead of the
                        // plain request used by retryRequest.
                        viewModel.solicitarTarjetasForzarUpdate(context)
                        replaceFragment(parentFragmentManager, LoadingFragment())
                    }
                USER_NOT_FOUND_EXCEPTION,
                USER_BANNED_EXCEPTION,
                DEVICE_BLOCK_EXCEPTION,
                DEVICE_BANNED_EXCEPTION ->
                    DatosErrorUI(R.drawable.ic_image_card_error, R.string.reintentar) {
                        retryRequest()
                    }
                else ->
                    DatosErrorUI(R.drawable.ic_image_clock, R.string.reintentar) {
                        retryRequest()
                    }
            }
        imageError.setImageDrawable(resources.getDrawable(datos.imagen, null))
        btReintentar.text = resources.getString(datos.textoBoton)
        btReintentar.setOnClickListener { onDatosErrorClick(datos, it) }
    }

    /**
     * The provider uses the same activity and factory as the viewModel property, so it returns
     * that same activity-scoped instance. Tying the observer to viewLifecycleOwner removes it when
     * the view is destroyed.
     */
    private fun observeViewModel() {
        val activity: FragmentActivity = requireActivity()
        val viewModel =
            ViewModelProvider(activity, ViewModelTarjetaFactory(requireContext())).get(
                ViewModelTarjeta::class.java
            )
        viewModel.cardsResult.observe(viewLifecycleOwner, Observer {
            onResourceResult(it)
        })
    }

    /**
     * Only a Success result navigates; any other resource state leaves the error screen as it is.
     */
    private fun onResourceResult(resource: ResourceEx<*>) {
        if (resource is ResourceEx.Success) {
            replaceFragment(parentFragmentManager, FragmentTarjeta())
        }
    }

    /**
     * Holds a drawable resource id, a string resource id for the button, and the action run on
     * click.
     */
    data class DatosErrorUI(
        val imagen: Int,
        val textoBoton: Int,
        val onClickError: () -> Unit
    )

    companion object {

        /**
         * Keys for the arguments bundle; both values are read with getSerializable, so the
         * exception and the Boolean must be stored that way.
         */
        private const val ERROR_KEY = "error_key"
        private const val REINTENTAR_KEY = "reintentar_key"

        /**
         * These strings are compared for exact equality against respuesta.tipo in
         * showBackendError.
         */
        private const val USER_NOT_FOUND_EXCEPTION = "es.seldatro.cdu.exceptions.user.UserNotFoundException"
        private const val USER_BANNED_EXCEPTION = "es.seldatro.cdu.exceptions.user.UserBannedException"
        private const val DEVICE_BLOCK_EXCEPTION = "es.seldatro.cdu.exceptions.device.DeviceBlockException"
        private const val DEVICE_BANNED_EXCEPTION = "es.seldatro.cdu.exceptions.device.DeviceBannedException"
        private const val WARNING_CHANGE_DEVICE_EXCEPTION = "es.seldatro.cdu.exceptions.WarningChangeDeviceException"

    }

}
