/*
 * Collects the organiser's notes for a new attendance event before confirmation. Notes can be
 * typed, or filled from a QR code: the camera button opens the CameraX preview, and the
 * activity-scoped CameraXViewModel's QR LiveData later delivers the read text, which is copied
 * into the notes field. The Continue button checks the notes against AsistenciaAutoViewModel's
 * mandatory-notes setting. It then either stores them in that shared ViewModel and moves to the
 * confirmation screen, or shows a warning through MainActivity.
 */
package es.seldatro.android.asistencia.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.google.android.material.textfield.TextInputEditText;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.databinding.FragmentNotasProfesorBinding;
import es.seldatro.android.asistencia.ui.main.MainActivity;
import es.seldatro.android.asistencia.ui.utils.ErrorType;
import es.seldatro.android.asistencia.ui.utils.SoftKeyboard;
import es.seldatro.android.asistencia.viewmodel.AsistenciaAutoViewModel;
import es.seldatro.android.asistencia.viewmodel.CameraXViewModel;
import es.seldatro.android.asistencia.viewmodel.ViewModelFactory;
import es.seldatro.android.commons.ui.ColorViewModel;

public class NotasProfesorFragment extends Fragment {

    /**
     * Set in onCreateView to the activity-scoped instance that the helper methods below also fetch
     * again.
     */
    AsistenciaAutoViewModel mViewModel;
    /**
     * The notes input; both typing and QR results end up here, and Continue reads it.
     */
    TextInputEditText mNotasAsistencia;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        FragmentNotasProfesorBinding binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_notas_profesor, container, false);

        ColorViewModel colorViewModel = new ViewModelProvider(requireActivity())
                .get(ColorViewModel.class);

        binding.setColorViewModel(colorViewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        mViewModel = new ViewModelProvider(requireActivity(),
                        ViewModelFactory.getInstance(requireActivity().getApplication()))
                .get(AsistenciaAutoViewModel.class);

        View root = binding.getRoot();
        mNotasAsistencia = root.findViewById(R.id.textInputNotasAsistencia);

        // The observer is registered before the camera button is wired, so a QR result the
        // LiveData already holds is delivered once this view's lifecycle starts.
        observarLecturaNotasEventoQR();

        AppCompatImageView botonCamara = root.findViewById(R.id.button_camara_notas_profesor);
        botonCamara.setOnClickListener(vista -> {
            // The keyboard is hidden before leaving, so it does not stay open over the camera
            // preview.
            SoftKeyboard.hideKeyboardFrom(requireContext(), vista);
            Navigation.findNavController(requireView())
                    .navigate(R.id.action_navigation_notas_profesor_to_cameraXLivePreviewFragment);
        });

        // When the ViewModel reports QR reading of notes disabled, the camera button is removed
        // from the layout, and typing is the only way to enter notes.
        if (mViewModel.esLecturaQRNotasProfesorDesactivada()) {
            botonCamara.setVisibility(View.GONE);
        }

        Button botonContinuar = root.findViewById(R.id.id_button_continuar_notas);
        configurarBotonContinuar(botonContinuar);

        return root;
    }

    private void observarLecturaNotasEventoQR() {
        CameraXViewModel codigoQRViewModel =
                new ViewModelProvider(requireActivity()).get(CameraXViewModel.class);

        // If any observer on the QR LiveData is active at this moment, the method returns early,
        // and this view registers none and will not receive QR text.
        if (codigoQRViewModel.getCodigoQRLeidoObservable().hasActiveObservers()) {
            return;
        }

        codigoQRViewModel.getCodigoQRLeidoObservable().observe(getViewLifecycleOwner(), evento -> {
            String contenidoSiEventoNoProcesado = evento.getContenidoSiEventoNoProcesado();
            // Null or empty content is ignored, so an empty read never clears notes already typed.
            if (contenidoSiEventoNoProcesado != null &&
                    contenidoSiEventoNoProcesado.length() > 0) {
                mNotasAsistencia.setText(contenidoSiEventoNoProcesado);
            }
        });
    }

    private void configurarBotonContinuar(final Button botonContinuar) {
        botonContinuar.setOnClickListener(view -> {
            SoftKeyboard.hideKeyboardFrom(requireContext(), view);

            // The check runs on the raw field text, and the same text is saved afterwards.
            if (sonNotasCorrectas(mNotasAsistencia.getText().toString())) {
                guardarNotasAsistencia();
            } else {
                ((MainActivity) requireActivity()).showError(
                        getString(R.string.text_encabezado_notas_asistencia),
                        getString(R.string.error_notas_obligatorias),
                        ErrorType.WARNING, null);
            }
        });
    }

    private boolean sonNotasCorrectas(String notas) {
        // The provider returns the same activity-scoped instance held in mViewModel.
        AsistenciaAutoViewModel viewModel = new ViewModelProvider(requireActivity(),
                ViewModelFactory.getInstance(requireActivity().getApplication()))
                .get(AsistenciaAutoViewModel.class);

        // Notes always pass when they are not mandatory. When they are, any non-empty string
        // passes: "" fails, but a single space passes because isEmpty does not trim.
        return !viewModel.sonNotasAsistenciaOrganizadorObligatorias() || !notas.isEmpty();
    }

    private void guardarNotasAsistencia() {
        // The notes are stored in the shared ViewModel before navigating, so the value is in place
        // before the confirmation destination appears.
        new ViewModelProvider(requireActivity(),
                        ViewModelFactory.getInstance(requireActivity().getApplication()))
                .get(AsistenciaAutoViewModel.class)
                .actualizarNotasNuevoEventoAsistencia(mNotasAsistencia.getText().toString());

        Navigation.findNavController(requireView())
                .navigate(
                        R.id.action_navigation_notas_profesor_to_navigation_confirmacion_evento);
    }
}
