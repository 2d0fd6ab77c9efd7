package codes.view

import android.content.DialogInterface
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import app.zalrozo.config.ThemeConfig
import app.tarjeta.viewmodel.ViewModelTarjetaFactory
import es.seldatro.android.cdu.component.R
import es.seldatro.android.cdu.component.ui.AppEnvironment
import es.seldatro.android.cdu.component.ui.objects.TipoCodigoUsuario
import es.seldatro.android.cdu.component.ui.viewmodel.ViewModelTarjeta
import es.seldatro.android.commons.utils.livedata.ResourceEx

class EnlargedCodeDialog(private val codigoUsuario: TipoCodigoUsuario) : DialogFragment() {
    private lateinit var viewModel: ViewModelTarjeta
    private lateinit var ivCerrar: ImageView
    companion object {
        private fun onCloseClicked(dialog: EnlargedCodeDialog, view: View) {
            dialog.closeDialog()
        }

        /**
         * Errors only close the dialog once cards have loaded. Closing (onDismiss) clears the flag again.
         */
        private fun onResourceChanged(dialog: EnlargedCodeDialog, resource: ResourceEx<*>?) {
            if (resource is ResourceEx.Error && dialog.viewModel.cardsLoaded) {
                dialog.closeDialog()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
            = inflater.inflate(R.layout.fragment_code_ampliado, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is the Activity-scoped ViewModel, the same instance the hosted code fragment
        // obtains.
        viewModel = ViewModelProvider(requireActivity(), ViewModelTarjetaFactory(requireContext())).get(ViewModelTarjeta::class.java)
        styleCloseButton(view, AppEnvironment.instance!!.config)

        // Any type other than BARCODE or DYNAMICCODE shows the QR fragment. DynamicCodeFragment
        // gets true here, while the pager passes false.
        val fragment: Fragment = when (codigoUsuario) {
            TipoCodigoUsuario.BARCODE -> BarcodeFragment()
            TipoCodigoUsuario.DYNAMICCODE -> DynamicCodeFragment(true)
            else -> QrFragment()
        }

        /**Se sustituye el fragmento seleccionado.*/
        val transaction = childFragmentManager.beginTransaction()
        /**Este fragmento se alberga en 'fragmentContainerView', dentro del layout del diálogo.*/
        transaction.replace(R.id.fragmentContainerView, fragment)
        transaction.commit()

        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.codeResult.observe(viewLifecycleOwner) {
            onResourceChanged(this, it)
        }
    }

    /**Esta función se encarga de disparar el cierre del diálogo y de otorgar el estilo correspondiente
     * al botón de cierre.
     * @param view Vista raíz del diálogo.
     * @param config Objeto de configuración que contiene los colores con los que se pinta la vista.
     * */
    private fun styleCloseButton(view: View, config: ThemeConfig) {
        ivCerrar = view.findViewById(R.id.iv_cerrar_ampliado) as ImageView
        ivCerrar.setOnClickListener {
            onCloseClicked(this, it)
        }

        // The dialog window gets the activity's attributes with brightness forced to 1, the
        // maximum, while the code is enlarged.
        requireActivity().run {
            val params: WindowManager.LayoutParams = window.attributes.apply {
                screenBrightness = 1F
            }
            dialog?.window?.attributes = params
        }

        val colors = config.resources
        val cti = ContextThemeWrapper(requireContext(), R.style.CDUTheme)
        val closeIcon = VectorDrawableCompat.create(resources, R.drawable.ic_ico_close, cti.theme)
        ivCerrar.setImageDrawable(closeIcon)
        ivCerrar.setColorFilter(colors.tertiaryColor, PorterDuff.Mode.SRC_IN)
    }

    /**
     * Leaving the screen always dismisses the dialog; onDismiss restores the window.
     */
    override fun onPause() {
        super.onPause()
        dismiss()
    }

    /**
     * The dialog window exists by onStart, so it can be stretched to full screen here.
     */
    override fun onStart() {
        super.onStart()
        dialog?.let {
            it.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    private fun closeDialog() = dismiss()

    /**
     * Every way the dialog closes (the X, Back, leaving the screen) restores the activity window:
     * no keep-screen-on, and brightness -1 returns control to the system setting.
     */
    override fun onDismiss(dialog: DialogInterface) {
        viewModel.cardsLoaded = false
        requireActivity().run {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

            val lp: WindowManager.LayoutParams = window.attributes.apply {
                screenBrightness = -1F
            }
            window.attributes = lp
        }
        super.onDismiss(dialog)
    }
}
