/*
 * Lets a student pick how to register attendance, by BLE, by QR code or online, and starts the
 * chosen flow. The radio group defaults to BLE. Each change of selection, and each configuration
 * change, restyles all three options with background strokes and tint colours from the shared
 * ColorViewModel palette. Pressing the start button tells AsistenciaAutoViewModel whether the
 * attendance is remote, which is true only for online, and then navigates to the matching screen.
 */
package es.seldatro.android.asistencia.ui;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.databinding.FragmentBienvenidaAsistenteBinding;
import es.seldatro.android.asistencia.ui.main.MainActivity;
import es.seldatro.android.asistencia.ui.utils.ViewUtilsKt;
import es.seldatro.android.asistencia.viewmodel.AsistenciaAutoViewModel;
import es.seldatro.android.asistencia.viewmodel.ViewModelFactory;
import es.seldatro.android.commons.ui.ColorViewModel;

public class BienvenidaAsistenteFragment extends Fragment {
    AsistenciaAutoViewModel mViewModel;

    private ColorViewModel colorViewModel;
    /**
     * Held as a field because the styling helpers and the click listener read the options from it,
     * so it must be assigned before configureRadioButtons runs.
     */
    private FragmentBienvenidaAsistenteBinding binding;

    public BienvenidaAsistenteFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bienvenida_asistente, container, false);

        // Set before configureRadioButtons, whose initial style update reads the palette from it.
        colorViewModel = new ViewModelProvider(requireActivity()).get(ColorViewModel.class);
        binding.setColorViewModel(colorViewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        configureRadioButtons();

        // ViewModel para toda la Activity
        mViewModel = new ViewModelProvider(
                requireActivity(),
                ViewModelFactory.getInstance(requireActivity().getApplication())
        ).get(AsistenciaAutoViewModel.class);

        // Checking the BLE option just below fires the listener set in configureRadioButtons, so
        // the default choice is drawn with the selected style.
        View root = binding.getRoot();

        // Attendance by BLE is selected
        binding.radioGroup.check(R.id.rb_ble_attendance);

        // The host must be MainActivity, since the cast used for hideLoading below would otherwise
        // fail.
        Button buttonIniciarAsistencia = root.findViewById(R.id.id_button_iniciar_asistencia_alumno);
        configurarBotonIniciarAsistencia(buttonIniciarAsistencia);

        ((MainActivity) requireActivity()).hideLoading();

        return root;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Restyles the options for the new configuration without changing which one is checked.
        updateRadioButtonStyle();
    }

    private void configureRadioButtons() {
        ViewUtilsKt.setCustomMargins(binding.rbBleAttendance, 16, 0, 0, 0);
        ViewUtilsKt.setCustomMargins(binding.rbQrcodeAttendance, 16, 0, 0, 0);
        ViewUtilsKt.setCustomMargins(binding.rbOnlineAttendance, 16, 0, 0, 0);

        // The lambda ignores the checked id because updateRadioButtonStyle restyles all three
        // options from their own checked state.
        binding.radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Update background drawables
            updateRadioButtonStyle();
        });

        // Initial update of the selected option
        updateRadioButtonStyle();
    }

    /**
     * Reads each option's checked state, so the checked option gets the selected look and the
     * other two get the default one.
     */
    private void updateRadioButtonStyle() {
        boolean isBleSelected = binding.rbBleAttendance.isChecked();
        boolean isQrcodeSelected = binding.rbQrcodeAttendance.isChecked();
        boolean isOnlineSelected = binding.rbOnlineAttendance.isChecked();

        updateRadioButtonStyle(binding.rbBleAttendance, isBleSelected);
        updateRadioButtonStyle(binding.rbQrcodeAttendance, isQrcodeSelected);
        updateRadioButtonStyle(binding.rbOnlineAttendance, isOnlineSelected);
    }

    private void updateRadioButtonStyle(RadioButton radioButton, boolean isSelected) {
        // With no palette yet the option keeps its current look, and it is styled again only on
        // the next selection or configuration change.
        if (colorViewModel.getColorPalette().getValue() == null) {
            return;
        }

        if (isSelected) {
            // The cast requires selected_background to be a shape drawable; its stroke is set to 3
            // pixels in the palette's selected border colour, and the radio circle is tinted the
            // same colour.
            GradientDrawable selectedBackground = (GradientDrawable) ContextCompat.getDrawable(requireContext(), R.drawable.selected_background);
            if (selectedBackground != null) {
                selectedBackground.setStroke(3, colorViewModel.getColorPalette().getValue().getBorderSelected());
                radioButton.setBackground(selectedBackground);
            }
            radioButton.setButtonTintList(ColorStateList.valueOf(colorViewModel.getColorPalette().getValue().getBorderSelected()));
        } else {
            // Same steps with the unselected shape and the palette's default border colour.
            GradientDrawable unselectedBackground = (GradientDrawable) ContextCompat.getDrawable(requireContext(), R.drawable.unselected_background);
            if (unselectedBackground != null) {
                unselectedBackground.setStroke(3, colorViewModel.getColorPalette().getValue().getBorderDefault());
                radioButton.setBackground(unselectedBackground);
            }
            radioButton.setButtonTintList(ColorStateList.valueOf(colorViewModel.getColorPalette().getValue().getBorderDefault()));
        }
    }

    private void configurarBotonIniciarAsistencia(Button buttonIniciarAsistencia) {
        buttonIniciarAsistencia.setOnClickListener(view -> {
            // Nothing happens if no option is checked, since the id returned then matches none of
            // the three.
            int checkedId = binding.radioGroup.getCheckedRadioButtonId();
            if (checkedId == binding.rbBleAttendance.getId()) {
                // BLE and QR code both register in person, so remote is false; only the online
                // option sets it to true.
                mViewModel.establecerAsistenciaAlumnoRemota(false);
                navigateToNextFragment(R.id.action_navigation_bienvenida_alumno_to_navigation_lectura_BLE);
            } else if (checkedId == binding.rbQrcodeAttendance.getId()) {
                mViewModel.establecerAsistenciaAlumnoRemota(false);
                navigateToNextFragment(R.id.action_navigation_bienvenida_alumno_to_cameraXLivePreviewFragment);
            } else if (checkedId == binding.rbOnlineAttendance.getId()) {
                mViewModel.establecerAsistenciaAlumnoRemota(true);
                navigateToNextFragment(R.id.action_navigation_bienvenida_alumno_to_navigation_codigo_asistencia);
            }
        });
    }

    private void navigateToNextFragment(int actionId) {
        // navigate throws IllegalArgumentException when the action is not valid from the current
        // destination, for instance on a second tap after the first has already navigated away;
        // that case is swallowed, so the tap does nothing.
        try {
            NavController navController = Navigation.findNavController(requireView());
            navController.navigate(actionId);
        } catch (IllegalArgumentException e) {
            // Se ignora una acción de navegación no válida
        }
    }
}
