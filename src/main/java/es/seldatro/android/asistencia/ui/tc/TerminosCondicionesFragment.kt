/*
 * Shows the terms and privacy document and only accepts it once the user ticks a checkbox.
 * onCreateView inflates the binding and attaches the activity-scoped ColorViewModel. onViewCreated
 * hides the text, wires the checkbox to the button and makes the button send the acceptance.
 * onActivityCreated builds the fragment's TerminosCondicionesViewModel, observes the document and
 * the acceptance result, then requests the document. After a successful acceptance, the
 * activity-scoped AsistenciaAutoViewModel records it and navigation picks a destination from the
 * user type.
 */
package es.seldatro.android.asistencia.ui.tc

import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import es.seldatro.android.asistencia.R
import es.seldatro.android.asistencia.databinding.FragmentTerminosCondicionesBinding
import es.seldatro.android.asistencia.modelo.PoliticaPrivacidad
import es.seldatro.android.asistencia.modelo.TipoUsuario
import es.seldatro.android.asistencia.ui.main.MainActivity
import es.seldatro.android.asistencia.ui.utils.ErrorType
import es.seldatro.android.asistencia.viewmodel.AsistenciaAutoViewModel
import es.seldatro.android.asistencia.viewmodel.TerminosCondicionesViewModel
import es.seldatro.android.asistencia.viewmodel.ViewModelFactory
import es.seldatro.android.commons.ui.ColorViewModel
import es.seldatro.android.commons.utils.livedata.Status
import timber.log.Timber

/**
 * Fragmento donde se muestran los términos y condiciones de uso de la aplicación y donde el
 * usuario debe aceptar dichos términos para continuar con el uso de la aplicación
 */
class TerminosCondicionesFragment : Fragment() {
    private lateinit var binding : FragmentTerminosCondicionesBinding
    private lateinit var viewModel : TerminosCondicionesViewModel
    private lateinit var textoPrincipal : TextView
    private lateinit var checkBoxAceptar : CheckBox
    private var aceptarButton : Button? = null
    private var colorViewModel : ColorViewModel? = null

    override fun onCreateView( inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View? {
        Timber.d("onCreateView")

        //Declarar colorViewModel
        binding = (DataBindingUtil.inflate<ViewDataBinding>(
            inflater, R.layout.fragment_terminos_condiciones, container, false)) as FragmentTerminosCondicionesBinding
        // Scoped to the activity, so this fragment and the activity share the same color state
        // instead of each getting its own copy.
        colorViewModel = ViewModelProvider(requireActivity()).get(ColorViewModel::class.java)
        binding.setColorViewModel(colorViewModel)
        // Uses the view's lifecycle so layout bindings to LiveData update while the view exists
        // and stop when it is destroyed.
        binding.setLifecycleOwner(viewLifecycleOwner)

        return binding.root
    }

    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated")

        textoPrincipal = binding.tvInicialTerminosCondiciones
        checkBoxAceptar = binding.checkTerminosCondiciones
        // Both stay hidden until mostrarTextoPivacidad runs, so the checkbox cannot be ticked
        // before the document text has loaded.
        textoPrincipal.visibility = View.INVISIBLE
        checkBoxAceptar.visibility = View.INVISIBLE

        aceptarButton = binding.buttonTerminosCondiciones

        // The checkbox state directly enables the button, and the colors are refreshed on each
        // toggle.
        checkBoxAceptar.setOnCheckedChangeListener { _, isChecked ->
                    aceptarButton?.setEnabled(isChecked)
                    colorViewModel?.updateColors()
        }
        aceptarButton?.setOnClickListener {
            // viewModel is lateinit and is only assigned in onActivityCreated, so it is safe here
            // because it is read at click time, not when the listener is registered.
            viewModel.enviarAceptacionPoliticaPrivacidad()
        }
    }

    override fun onActivityCreated(savedInstanceState : Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoped to this fragment, so the document and acceptance state survive configuration
        // changes but are not shared with other screens.
        viewModel = ViewModelProvider( this, ViewModelFactory.getInstance( requireActivity().application))
            .get(TerminosCondicionesViewModel::class.java)

        // Documento de privacidad
        viewModel.docPrivacidadObservable.observe( viewLifecycleOwner, Observer { docPrivacidad ->
            when (docPrivacidad.status) {
                Status.LOADING -> (activity as? MainActivity)?.showLoading(R.string.text_rotulo_espera)
                // Failing to load the document ends the activity, since there is nothing to
                // accept.
                Status.ERROR -> (activity as? MainActivity)?.showErrorAndFinish(docPrivacidad.message, ErrorType.ERROR)
                Status.SUCCESS -> {
                    (activity as? MainActivity)?.hideLoading()
                    // If the result succeeds with no data, the loading overlay is hidden but the
                    // text and checkbox stay invisible.
                    docPrivacidad.data?.let {
                        mostrarTextoPrivacidad( it)
                    }
                }
                else -> {}
            }
        })

        // Resultado de la aceptación
        viewModel.resultadoAceptacionObservable.observe( viewLifecycleOwner, Observer { resultado ->

            when (resultado.status) {
                Status.SUCCESS -> {
                    (activity as? MainActivity)?.hideLoading()
                    iniciarAplicacion()
                }
                // Unlike a document error, this error does not finish the activity, so the user
                // can press the button again to retry.
                Status.ERROR ->  (activity as? MainActivity)?.showError(resultado.message, ErrorType.ERROR)
                Status.LOADING -> (activity as? MainActivity)?.showLoading(R.string.text_rotulo_espera)
                else -> {}
            }
        })

        // Solicitamos a la viewModel la politica de privacidad
        viewModel.solicitarPoliticaPrivacidad()
    }

    // Actualizamos los campos con el texto del documento de privacidad
    private fun mostrarTextoPrivacidad( documento: PoliticaPrivacidad) {
        textoPrincipal.visibility = View.VISIBLE
        checkBoxAceptar.visibility = View.VISIBLE

        // The document fields are HTML, so they are rendered as styled text rather than shown as
        // raw markup.
        textoPrincipal.setText( Html.fromHtml(documento.getTextoPrincipal(), Html.FROM_HTML_MODE_LEGACY	))
        checkBoxAceptar.setText( Html.fromHtml(documento.getTextoAprobacion(), Html.FROM_HTML_MODE_LEGACY))

        // The context is null if the fragment is detached; in that case the font is skipped but
        // the text is still set.
        context?.also { ctx ->
            val typeface : Typeface? = ResourcesCompat.getFont(ctx, R.font.font_regular)
            textoPrincipal.setTypeface(typeface)
            checkBoxAceptar.setTypeface(typeface)
        }

        // Convierte en enlaces las URLs, correos y teléfonos del texto
        Linkify.addLinks(textoPrincipal, (Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES
                or Linkify.PHONE_NUMBERS))
        // Without a movement method, the link spans added above would be drawn but would not
        // respond to taps.
        textoPrincipal.setMovementMethod(LinkMovementMethod.getInstance())
    }

    /**
     * Inicia la aplicación con la configuración del usuario y cambia al fragmento adecuador en
     * función del tipo de usuario
     */
    private fun iniciarAplicacion( ) {

        // Scoped to the activity, so the recorded acceptance outlives this fragment after
        // navigation.
        val viewModelAsitencia = ViewModelProvider( requireActivity(),
            ViewModelFactory.getInstance(requireActivity().application) )
            .get(AsistenciaAutoViewModel::class.java)

        viewModelAsitencia.aceptarTerminosCondiciones()

        // Navegamos en función del tipo de usuario.
        val navGraphId = when (viewModelAsitencia.obtenerTipoUsuarioDeApp()) {
                                    // Assistant users, and any type not matched below, go to the
                                    // assistant welcome screen; only organizers go to the auto
                                    // screen.
                                    TipoUsuario.USUARIO_ASISTENTE -> R.id.action_terminosCondicionesFragment_to_navigation_bienvenida_asistente
                                    TipoUsuario.USUARIO_ORGANIZADOR -> R.id.action_terminosCondicionesFragment_to_navigation_auto
                                    else -> R.id.action_terminosCondicionesFragment_to_navigation_bienvenida_asistente
                                }
        // requireView is safe here because this runs from an observer tied to viewLifecycleOwner,
        // which only fires while the view exists.
        Navigation.findNavController(requireView())
            .navigate(navGraphId)
    }
}
