package es.seldatro.android.asistencia.ui.codigo

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import es.seldatro.android.asistencia.R
import es.seldatro.android.asistencia.databinding.FragmentCodigoAsistenciaBinding
import es.seldatro.android.asistencia.modelo.EventInfoBase
import es.seldatro.android.asistencia.ui.main.MainActivity
import es.seldatro.android.asistencia.ui.utils.ErrorType
import es.seldatro.android.asistencia.ui.utils.OTPEditText
import es.seldatro.android.asistencia.ui.utils.SoftKeyboard
import es.seldatro.android.asistencia.ui.utils.extraerCodigoAsistencia
import es.seldatro.android.asistencia.viewmodel.AsistenciaAutoViewModel
import es.seldatro.android.asistencia.viewmodel.AsistenciaAutoViewModel.TipoRegistroEnEvento
import es.seldatro.android.asistencia.viewmodel.ViewModelFactory
import es.seldatro.android.commons.ui.ColorViewModel
import es.seldatro.android.commons.utils.livedata.Status

class CodigoAsistenciaFragment : Fragment() {

    /**
     * This is scoped to the activity, so the event state and registration type are shared with the
     * camera and confirmation screens.
     */
    private val mViewModel: AsistenciaAutoViewModel by activityViewModels {
        ViewModelFactory.getInstance(
            requireActivity().application
        )
    }

    private var colorViewModel: ColorViewModel? = null

    private lateinit var binding: FragmentCodigoAsistenciaBinding

    private lateinit var mEditTextCodigo: OTPEditText
    private lateinit var mBotonVerificarCodigo: Button

    /** Indica si el código de asistencia ha sido leido desde un QR o de forma manual */
    var mEsCodigoLeidoDeQR: Boolean = false

    /**
     * Crea una instancia de la vista consiguiente, y a su vez, determina que acciones deberá
     * realizar cada uno de los elementos visuales de la misma.
     *
     * @param inflater  Permite renderizar la vista.
     * @param container Elemento padre de la vista consiguiente.
     * @return Instancia de la vista renderizada.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_codigo_asistencia,
            container,
            false
        )

        colorViewModel = ViewModelProvider(requireActivity()).get(ColorViewModel::class.java)
        binding.colorViewModel = colorViewModel
        // Binding to the view lifecycle stops LiveData updates once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        val root: View = binding.root

        mEditTextCodigo = root.findViewById(R.id.id_editText_codigo_asistencia)
        mEditTextCodigo.configColor(colorViewModel)
        mEditTextCodigo.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable) {
                // Only a code of exactly six characters hides the keyboard. Typing it marks the
                // code as entered by hand.
                if (editable.toString().length == 6) {
                    SoftKeyboard.hideKeyboardFrom(requireContext(), mEditTextCodigo)
                    mEsCodigoLeidoDeQR = false
                }
            }
        })

        val botonCamara: AppCompatImageView = root.findViewById(R.id.button_camara_codigo_asistencia)
        // The camera button is hidden entirely when capturing the code with the camera is
        // disabled.
        botonCamara.visibility = if (mViewModel.esCapturaCodigoConCamaraHabilitada())
            View.VISIBLE
        else View.GONE

        botonCamara.setOnClickListener { view ->
            mEditTextCodigo.setText("")
            SoftKeyboard.hideKeyboardFrom(requireContext(), view)
            Navigation.findNavController(requireView()).navigate(
                R.id.action_navigation_codigo_asistencia_to_cameraXLivePreviewFragment
            )
        }

        mBotonVerificarCodigo = root.findViewById(R.id.id_button_verificar_codigo)
        configurarBotonVerificarCodigo(mBotonVerificarCodigo)

        // Each newly created view starts by assuming manual entry.
        mEsCodigoLeidoDeQR = false

        return root
    }

    /**
     * Inicializa los valores del elemento view que se le pase como parametro, en principio
     * el botón que se encarga de verificar el código.
     *
     * @param botonVerificarCodigo Elemento view que se inicializará
     */
    private fun configurarBotonVerificarCodigo(botonVerificarCodigo: Button) {
        botonVerificarCodigo.isEnabled = true
        botonVerificarCodigo.setOnClickListener { view: View ->

            SoftKeyboard.hideKeyboardFrom(requireContext(), view)
            // An `IllegalArgumentException` from extracting or verifying the code is shown as a
            // warning, and the user can retry.
            try {
                // The button is disabled to block a second submission while verifying. It is
                // enabled again by the catch block, or by the observer on ERROR or SUCCESS.
                // LOADING leaves it disabled.
                mBotonVerificarCodigo.isEnabled = false
                // A null text is passed through as null, and `extraerCodigoAsistencia` decides how
                // to handle it.
                val codigo = if (mEditTextCodigo.text != null) mEditTextCodigo.text.toString() else null
                verificarCodigo(extraerCodigoAsistencia(codigo))
            } catch (e: IllegalArgumentException) {
                (activity as? MainActivity)?.showError(
                    getString(R.string.error_codigo_asistencia),
                    ErrorType.WARNING
                )
                mBotonVerificarCodigo.isEnabled = true
            }
        }
    }

    /**
     * Comprueba la validez del código introducido. En caso de que lo sea, se empleará
     * para efectuar la asistencia al evento correspondiente.
     *
     * @param codigoAsistencia Código a verificar.
     */
    private fun verificarCodigo(codigoAsistencia: String) {
        mViewModel.verificarCodigoAsistencia(codigoAsistencia)
        observarEstadoEvento()
    }

    /**
     * Empieza a escuchar el estado del evento luego de verificar el código. En función del
     * estado que retorne realizará diferentes acciones.
     *
     * - Loading: La información del evento se está obteniendo.
     * Se mostrará un mensaje al usuario informando de que se está cargando la información.
     *
     * - Success: El código es correcto y la información se ha obtenido correctamente.
     * Se ejecuta la lógica para la actualización del estado del alumno.
     *
     * - Error: El código no es correcto y/o se ha producido un error inesperado. Se muestra
     * el correspondiente mensaje al usuario.
     */
    private fun observarEstadoEvento() {
        // The observer is registered only once per view, and it handles every later verification.
        // On a repeat click the button is re-enabled straight away rather than waiting for a new
        // observer.
        if (!mViewModel.eventoEnCursoObservable.hasActiveObservers()) {
            // It is tied to `viewLifecycleOwner`, so it is removed when the view is destroyed. The
            // next view registers its own on the first verification.
            mViewModel.eventoEnCursoObservable.observe(viewLifecycleOwner) { eventInfoBaseResource ->
                val activity: MainActivity? = getActivity() as? MainActivity
                when (eventInfoBaseResource.status) {
                    Status.LOADING -> {
                        activity?.showLoading(R.string.text_rotulo_espera)
                    }
                    Status.ERROR -> {
                        mBotonVerificarCodigo.isEnabled = true
                        activity?.showError(eventInfoBaseResource.message, ErrorType.ERROR)
                    }
                    Status.SUCCESS -> {
                        mBotonVerificarCodigo.isEnabled = true
                        activity?.hideLoading()
                        confirmarAsistenciaEvento(eventInfoBaseResource.data)
                    }
                    else -> {
                    }
                }
            }
        } else {
            mBotonVerificarCodigo.isEnabled = true
        }
    }

    /**
     * Confirma la asistencia de un evento o bien muestra un mensaje al usuario informando
     * del cierre del mismo.
     *
     * @param evento Información relativa al evento.
     */
    private fun confirmarAsistenciaEvento(evento: EventInfoBase?) {
        if (esEventoAsistenciaAbierto(evento)) {
            // The QR flag decides which registration type is stored before moving to the
            // confirmation screen.
            val tipoRegistroDesdeCodigo = if (mEsCodigoLeidoDeQR)
                TipoRegistroEnEvento.EVENTO_REGISTRO_CON_QR
            else
                TipoRegistroEnEvento.EVENTO_REGISTRO_CON_CODIGO

            mViewModel.establecerTipoRegistroEnEvento(tipoRegistroDesdeCodigo)

            Navigation.findNavController(requireView()).navigate(
                R.id.action_navigation_codigo_asistencia_to_navigation_confirmar_Asistencia_alumno
            )
        } else {
            // The `!!` cannot throw here: a null event counts as open in
            // `esEventoAsistenciaAbierto`, so this branch only runs with a non-null event.
            val errorMessage = "La actividad ${evento!!.topic.nombre} ya ha sido cerrada por" +
                    " su organizador.\nPor favor, consulte con el organizador del evento si " +
                    "necesita ayuda"
            (activity as? MainActivity)?.showError(errorMessage, ErrorType.ERROR)
            // The field is cleared after a closed event, so the same code is not sent again by
            // accident.
            mEditTextCodigo.text = null
        }
    }

    /**
     * Determina si el evento esta abierto o cerrado
     *
     * @param evento Información relativa al evento.
     * @return `true`, si el evento esta abierto, `false` en caso contrario.
     */
    private fun esEventoAsistenciaAbierto(evento: EventInfoBase?): Boolean {
        // An event is closed only once it has an end date. A null event, or one without
        // `fechaFinEvento`, is treated as open.
        return evento?.fechaFinEvento == null
    }
}
