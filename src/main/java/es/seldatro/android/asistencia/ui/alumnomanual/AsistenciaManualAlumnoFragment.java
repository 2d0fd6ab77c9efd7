/*
 * Registers one attendee by hand. The user types a document and optional notes, and the fragment
 * validates them before passing them, with the current location and the state of the
 * remote-attendance switch, to the activity-scoped AsistenciaAutoViewModel. onCreateView looks up
 * and configures the views. onViewCreated then decides whether the notes field is shown and starts
 * listening for the backend closing the event. Each tap on the button validates the input, calls
 * the view model and then makes sure one observer drives the loading, error and success UI. When a
 * successful close notification arrives, Bluetooth emission and event timing are stopped and the
 * user is sent to the end-of-event screen.
 */
package es.seldatro.android.asistencia.ui.alumnomanual;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.databinding.FragmentAsistenciaManualAlumnoBinding;
import es.seldatro.android.asistencia.modelo.Ubicacion;
import es.seldatro.android.asistencia.ui.main.MainActivity;
import es.seldatro.android.asistencia.ui.utils.ErrorType;
import es.seldatro.android.asistencia.ui.utils.SoftKeyboard;
import es.seldatro.android.asistencia.viewmodel.AsistenciaAutoViewModel;
import es.seldatro.android.asistencia.viewmodel.BLEEmisorBeaconViewModel;
import es.seldatro.android.asistencia.viewmodel.LocationViewModel;
import es.seldatro.android.asistencia.viewmodel.ViewModelFactory;
import es.seldatro.android.commons.ui.ColorViewModel;
import es.seldatro.android.commons.utils.livedata.Resource;
import es.seldatro.android.commons.utils.livedata.Status;

public class AsistenciaManualAlumnoFragment extends Fragment {

    private static final String TAG = "Asistencia";

    /**
     * Obtained with requireActivity() as owner, so it is the same instance other fragments of the
     * activity get through the same factory.
     */
    private AsistenciaAutoViewModel mViewModel;
    private ColorViewModel colorViewModel;

    private TextInputEditText mTextViewDocumento;
    private TextInputLayout mTextInputLayoutNotasAsistencia;
    private TextInputEditText mTextViewNotasAsistencia;
    private SwitchCompat mSwitchAsistenciaRemota;
    private Button mBotonAsistir;

    public AsistenciaManualAlumnoFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is local because it is only used to hand over the color view model and the
        // lifecycle owner; every other view is reached through findViewById on the root.
        FragmentAsistenciaManualAlumnoBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_asistencia_manual_alumno, container, false);
        View root = binding.getRoot();

        this.colorViewModel = new ViewModelProvider(requireActivity()).get(ColorViewModel.class);
        binding.setColorViewModel(this.colorViewModel);
        // Tying the binding to the view lifecycle stops its observation of colorViewModel when the
        // view is destroyed, even though the fragment lives on.
        binding.setLifecycleOwner(getViewLifecycleOwner());

        mViewModel = new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance(requireActivity().getApplication())).get(AsistenciaAutoViewModel.class);

        mTextViewDocumento = root.findViewById(R.id.text_documento_manual);
        mTextInputLayoutNotasAsistencia = root.findViewById(R.id.text_ly_notas_alumno_manual);
        mTextViewNotasAsistencia = (TextInputEditText) root.findViewById(R.id.text_notas_alumno_manual);

        mSwitchAsistenciaRemota = root.findViewById(R.id.switch_asistencia_virtual_en_profesor);
        mBotonAsistir = root.findViewById(R.id.buttonAsistenciaAlumnoManual);

        // Both configuration calls read mViewModel and the looked-up views, so they must stay
        // after the assignments above.
        configurarBotonAsistir();
        configurarSwitchAsistenciaVirtual(mSwitchAsistenciaRemota);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Visibility is recomputed every time the view is created, so it follows the current view
        // model setting rather than the previous view's state.
        if (mViewModel.sonNotasAsistenciaAlumnoActivadas()) {
            mTextInputLayoutNotasAsistencia.setVisibility(View.VISIBLE);
        } else {
            mTextInputLayoutNotasAsistencia.setVisibility(View.GONE);
        }

        observarCierreEvento();
    }

    private void observarFichajeManual() {
        // Only one observer is attached: later taps return here while it is active, so each
        // registration result updates the UI once instead of once per tap.
        if (mViewModel.getRegistroAlumno().hasActiveObservers())
            return;

        mViewModel.getRegistroAlumno().observe(getViewLifecycleOwner(), result -> {
            switch (result.status) {
                case SUCCESS:
                    ((MainActivity) requireActivity()).hideLoading();
                    mostrarMensajeResultadoCorrecto();

                    // Both fields are cleared only on success; after an error the user's input
                    // stays so it can be corrected and resent.
                    mTextViewDocumento.setText("");
                    mTextViewNotasAsistencia.setText("");
                    break;

                case LOADING:
                    ((MainActivity) requireActivity()).showLoading(R.string.text_rotulo_espera);
                    break;

                case ERROR:
                    ((MainActivity) requireActivity()).showError(result.message, ErrorType.ERROR);
                    break;
            }
        });
    }

    private void configurarSwitchAsistenciaVirtual(SwitchCompat switchSwitchControl) {
        // The switch is forced off before being hidden, so onBotonAsistirClicked reads false from
        // isChecked and never sends remote attendance that the user could not see.
        if (mViewModel.esModoAsistenciaNoVisible()) {
            switchSwitchControl.setChecked(false);
            switchSwitchControl.setVisibility(View.GONE);
        }
    }

    private void configurarBotonAsistir() {
        mBotonAsistir.setOnClickListener(v -> {
            SoftKeyboard.hideKeyboardFrom(requireContext(), v);
            onBotonAsistirClicked();
        });
    }

    private void onBotonAsistirClicked() {
        // getActivity() is null when the fragment is detached, and the MainActivity casts below
        // would fail.
        if (getActivity() == null) {
            return;
        }

        // Checks run in order, document first, and the first one that fails shows a warning and
        // sends nothing.
        if (!esDocumentoAlumnoOK()) {
            ((MainActivity) getActivity()).showError(getString(R.string.dato_introducido_incorrecto), ErrorType.WARNING);
            return;
        }

        if (!sonNotasAsistenciaOK()) {
            ((MainActivity) getActivity()).showError(getString(R.string.notas_obligatorias), ErrorType.WARNING);
            return;
        }

        // A null text yields null. However, esDocumentoAlumnoOK has already failed on null text,
        // so the document reaching the view model is never null.
        String documentoAlumno = mTextViewDocumento.getText() != null ? mTextViewDocumento.getText().toString() : null;
        String notasAlumno = mTextViewNotasAsistencia.getText() != null ? mTextViewNotasAsistencia.getText().toString() : null;

        Ubicacion ubicacionActual = obtenerUbicacionActual();
        boolean esAsistenciaRemotaEnModoHibrido = mSwitchAsistenciaRemota.isChecked();

        // The request is issued before the observer is attached. The observer guard above means
        // this costs nothing after the first tap.
        mViewModel.asistirAsistenteManualDesdeAppProfesor(documentoAlumno, ubicacionActual, notasAlumno, esAsistenciaRemotaEnModoHibrido);
        observarFichajeManual();
    }

    private boolean esDocumentoAlumnoOK() {
        // Valid only if the text is non-null and from 1 to 30 characters long: "" fails, a
        // 30-character document passes, and 31 characters fail.
        boolean verificado = false;
        if (mTextViewDocumento.getText() != null) {
            String documento = mTextViewDocumento.getText().toString();
            verificado = (documento.length() > 0 && documento.length() <= 30);
        }
        return verificado;
    }

    private boolean sonNotasAsistenciaOK() {
        // Notes are required only when they are both enabled and mandatory. With notes enabled but
        // optional, an empty field passes, and a null text fails only in the mandatory case.
        if (mViewModel.sonNotasAsistenciaAlumnoActivadas() && mViewModel.sonNotasAsistenciaAsistenteObligatorias()) {
            return mTextViewNotasAsistencia.getText() != null ?
                    !mTextViewNotasAsistencia.getText().toString().isEmpty() : false;
        }
        return true;
    }

    private Ubicacion obtenerUbicacionActual() {
        // The activity-scoped LocationViewModel is created without the custom factory, and
        // whatever location it currently holds is sent, which may be null.
        LocationViewModel locationViewModel = new ViewModelProvider(requireActivity()).get(LocationViewModel.class);
        return locationViewModel.getUbicacionActual();
    }

    private void mostrarMensajeResultadoCorrecto() {
        if (getActivity() == null) {
            return;
        }
        ((MainActivity) getActivity()).showInfoBottomSheet(
                "Asistente registrado",
                "El asistente se ha registrado correctamente",
                false,
                resultado -> {
                }
        );
    }

    private void observarCierreEvento() {
        mViewModel.getEventoCerrado().observe(getViewLifecycleOwner(), evento -> {
            // The content is taken through getContenidoSiEventoNoProcesado. A null result is
            // skipped, and statuses other than SUCCESS are ignored.
            Resource result = evento.getContenidoSiEventoNoProcesado();
            if (result == null)
                return;

            if (result.status == Status.SUCCESS) {
                Log.d(TAG, "Se notifica el cierre del evento desde el backend en el registro manual de alumno");
                mostrarFinEventoTrasCierre();
            }
        });
    }

    private void mostrarFinEventoTrasCierre() {
        // Emission and timing are stopped before navigating away, because this view is no longer
        // available once the destination changes.
        finalizarTransmisionCodigoPorBLE();
        mViewModel.finalizarTemporizacionEvento();

        NavController navController = Navigation.findNavController(requireView());
        navController.navigate(R.id.action_navigation_asistencia_manual_alumno_to_navigation_fin_evento);
    }

    private void finalizarTransmisionCodigoPorBLE() {
        // The same factory as in onCreateView is used so the lookup resolves to the activity's
        // BLEEmisorBeaconViewModel instance; emission is ended only if it is currently running.
        ViewModelProvider assitenceViewModel = new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance(requireActivity().getApplication()));
        BLEEmisorBeaconViewModel bleEmisorViewModel = assitenceViewModel.get(BLEEmisorBeaconViewModel.class);

        if (bleEmisorViewModel.estaTransmitiendo()) {
            Log.d(TAG, "Se termina la emisión del código por Bluetooth desde el registro manual de alumno");
            bleEmisorViewModel.finalizarEmision();
        }
    }
}
