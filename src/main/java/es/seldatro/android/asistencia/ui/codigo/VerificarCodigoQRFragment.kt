/*
 * Waits for a QR code read published by the activity-scoped camera view model, extracts an
 * attendance code from it and asks the shared attendance view model to verify that code. It then
 * observes the event state that the verification produces: a loading state shows the activity's
 * spinner, and success leads either to the attendance confirmation screen or to a closed-event
 * warning. An error state, or a QR code that fails extraction, shows a warning dialog whose
 * dismissal navigates back. Observers are attached to the view lifecycle and only when none is
 * already active, so one scan drives one chain of handling.
 */
package es.seldatro.android.asistencia.ui.codigo

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import es.seldatro.android.asistencia.R
import es.seldatro.android.asistencia.modelo.EventInfoBase
import es.seldatro.android.asistencia.ui.main.MainActivity
import es.seldatro.android.asistencia.ui.utils.BottomSheetDialogDismissListener
import es.seldatro.android.asistencia.ui.utils.ErrorType
import es.seldatro.android.asistencia.ui.utils.extraerCodigoAsistencia
import es.seldatro.android.asistencia.viewmodel.AsistenciaAutoViewModel
import es.seldatro.android.asistencia.viewmodel.CameraXViewModel
import es.seldatro.android.asistencia.viewmodel.ViewModelFactory
import es.seldatro.android.commons.utils.livedata.Evento
import es.seldatro.android.commons.utils.livedata.Resource
import es.seldatro.android.commons.utils.livedata.Status
import timber.log.Timber

class VerificarCodigoQRFragment : Fragment() {

    /**
     * Scoped to the activity, so the verification state and registration type set here are shared
     * with the other fragments in the same activity.
     */
    val mViewModel: AsistenciaAutoViewModel by activityViewModels {
        ViewModelFactory.getInstance(requireActivity().application)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_verificar_codigo_qr, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observarLecturaCodigoQR()
    }

    private fun observarLecturaCodigoQR() {
        // Activity-scoped, so it is the same instance that the scanning screen publishes its reads
        // to.
        val mCameraViewModel: CameraXViewModel by activityViewModels()

        // Skips registration while any observer is already active, so a read is not handled twice.
        if (mCameraViewModel.codigoQRLeidoObservable.hasActiveObservers())
            return

        // The let block runs only when the event call returns non-null content.
        mCameraViewModel.codigoQRLeidoObservable.observe(viewLifecycleOwner, Observer { eventoLecturaQR: Evento<String> ->
            eventoLecturaQR.getContenidoSiEventoNoProcesado()?.let { qrLeido: String ->
                try {
                    // Extraction signals malformed text with IllegalArgumentException, which the
                    // catch below turns into the incorrect-code dialog.
                    verificarCodigo(extraerCodigoAsistencia(qrLeido))
                } catch (iae: IllegalArgumentException) {
                    // si el codigo QR no es un valor correcto mostrar un mensaje y volver hacia atras
                    Log.e("Asistencia", "El código leido no tiene un formato correcto: $qrLeido")
                    mostrarMensajeErrorYVolver(
                        getString(R.string.error_title_codigo_incorrecto),
                        getString(R.string.error_message_codigo_incorrecto)
                    )
                }
            }
        })
    }

    /**
     * Verificar el código QR actual
     */
    private fun verificarCodigo(codigoAsistencia: String) {
        // The request is issued first and the state is observed afterwards. The guard in the
        // observer method keeps repeated scans from stacking observers.
        mViewModel.verificarCodigoAsistencia(codigoAsistencia)
        observarEstadoEvento()
    }

    private fun observarEstadoEvento() {
        if (mViewModel.eventoEnCursoObservable.hasActiveObservers())
            return

        mViewModel.eventoEnCursoObservable.observe(viewLifecycleOwner, Observer { eventoEnCursoResource: Resource<EventInfoBase> ->
            when (eventoEnCursoResource.status) {
                Status.LOADING -> {
                    (activity as? MainActivity)?.showLoading(R.string.text_rotulo_espera)
                }

                Status.SUCCESS -> {
                    (activity as? MainActivity)?.hideLoading()
                    // The loading indicator is hidden before the open/closed decision, so it is
                    // gone whichever path follows.
                    confirmarAsistenciaEvento(eventoEnCursoResource.data)
                }

                // The view model's message becomes the dialog body, with the default title.
                Status.ERROR -> mostrarMensajeErrorYVolver(mensajeError = eventoEnCursoResource.message)
            }
        })
    }

    private fun confirmarAsistenciaEvento(evento: EventInfoBase?) {
        // Openness is decided only by the end date. An event with any end date set is treated as
        // closed and cannot be registered.
        if (esEventoAsistenciaAbierto(evento)) {
            // Records on the shared view model that this registration came from a QR scan, before
            // moving to the confirmation screen.
            mViewModel.establecerTipoRegistroEnEvento(AsistenciaAutoViewModel.TipoRegistroEnEvento.EVENTO_REGISTRO_CON_QR)
            // la asistencia al evento aún está abierta, ir al fragment de confirmación de asistencia
            Navigation.findNavController(requireView()).navigate(R.id.action_verificarCodigoQRFragment_to_navigation_confirmar_asistencia_asistente)
        } else {
            // la asistencia al evento ya está cerrada, y por tanto no se permite su registro. Mostrar un mensaje de notificación
            mostrarMensajeErrorYVolver(mensajeError = "La actividad ${evento!!.topic.nombre} ya ha sido cerrada por su organizador.\nPor favor, consulte con el organizador del evento si necesita ayuda")
        }
    }

    private fun esEventoAsistenciaAbierto(evento: EventInfoBase?): Boolean {
        return evento!!.fechaFinEvento == null
    }

    private fun mostrarMensajeErrorYVolver(errorTitle: String = "", mensajeError: String?) {
        Timber.d("mostrarMensajeErrorYVolver")
        (activity as? MainActivity)?.showErrorWithCallback(
            errorTitle,
            mensajeError,
            ErrorType.WARNING,
            object : BottomSheetDialogDismissListener {
                // Runs when the user dismisses the dialog, possibly after the fragment has left
                // the screen.
                override fun onDismiss() {
                    // requireView would throw if the view were gone, so navigating up happens only
                    // while the fragment is still visible.
                    if (isVisible)
                        Navigation.findNavController(requireView()).navigateUp()
                }
            }
        )
    }
}
