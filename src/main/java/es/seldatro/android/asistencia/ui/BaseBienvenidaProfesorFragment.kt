package es.seldatro.android.asistencia.ui

import android.os.Bundle
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import es.seldatro.android.asistencia.R
import es.seldatro.android.asistencia.databinding.FragmentBienvenidaProfesorManualBinding
import es.seldatro.android.asistencia.viewmodel.AsistenciaManualViewModel
import es.seldatro.android.asistencia.viewmodel.ViewModelFactory
import es.seldatro.android.commons.ui.ColorViewModel
import timber.log.Timber

/**
 * Fragment base para la pantalla de bienvenida del profesor (manual).
 * Contiene la lógica común y delega la configuración del botón final al fragmento hijo.
 */
abstract class BaseBienvenidaProfesorFragment : Fragment() {

    private lateinit var binding: FragmentBienvenidaProfesorManualBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentBienvenidaProfesorManualBinding.inflate(inflater, container, false)
        val root = binding.root

        // Scoped to the activity, so every fragment in that activity shares the same
        // ColorViewModel instance.
        val colorViewModel = ViewModelProvider(requireActivity()).get(ColorViewModel::class.java)
        binding.colorViewModel = colorViewModel
        // Ties binding observers to the view's lifecycle, so they stop when the view is destroyed
        // even if the fragment survives.
        binding.lifecycleOwner = this.viewLifecycleOwner

        // Obtenemos el AsistenciaManualViewModel compartido con la actividad
        val asistenciaViewModel = ViewModelProvider(requireActivity(), ViewModelFactory.getInstance(requireActivity().application))[AsistenciaManualViewModel::class.java]

        // Note there is no separator between the two explanation strings.
        val welcomeTextDefault =
            this.getString(R.string.text_titulo_bienvenida) +
                "\n\n" + this.getString(R.string.text_bienvenida_explicacion1) +
                this.getString(R.string.text_bienvenida_explicacion2)

        val textFinal = asistenciaViewModel.getWelcomeText()

        binding.idTextWelcomeText.text = try {
            // Only null or "" fall back to the default; whitespace-only text still goes through
            // fromHtml.
            if (!textFinal.isNullOrEmpty()) {
                // Convertir el texto HTML en texto con formato
                HtmlCompat.fromHtml(textFinal, HtmlCompat.FROM_HTML_MODE_LEGACY)
            } else {
                // Si el texto final es vacío o null, usar el texto por defecto sin formato
                welcomeTextDefault
            }
        } catch (e: Exception) {
            // Capturar cualquier error de conversión de HTML
            Timber.e("Error procesando HTML")
            // Mostrar el texto por defecto formateado en HTML
            HtmlCompat.fromHtml(welcomeTextDefault, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }

        // Must run after the text is set, since it scans the current text; it also replaces any
        // existing URL spans.
        Linkify.addLinks(
            binding.idTextWelcomeText,
            Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS
        )

        // Botón común
        val buttonIniciarAsistencia = binding.idButtonIniciarAsistenciaManual

        // Delegamos la configuración del botón a la subclase
        configurarBotonIniciarAsistencia(buttonIniciarAsistencia)

        return root
    }

    /**
     * Las subclases deben implementar esto para indicar qué hace el botón principal.
     */
    abstract fun configurarBotonIniciarAsistencia(binding: Button)

    /**
     * Navigates with the action only while the current destination has it, so a quick second tap,
     * made once the first has navigated on, does nothing.
     */
    protected fun navegarConAccion(actionId: Int) {
        val navController = Navigation.findNavController(requireView())
        if (navController.currentDestination?.getAction(actionId) != null) {
            navController.navigate(actionId)
        }
    }
}
