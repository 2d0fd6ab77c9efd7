/*
 * Starts manual attendance for a teacher by supplying the start-button hook of
 * BaseBienvenidaProfesorFragment. A tap clears any manual activity chosen earlier in the
 * activity-scoped AsistenciaManualViewModel, then navigates to the manual screen.
 */
package es.seldatro.android.asistencia.ui;

import android.widget.Button;

import androidx.lifecycle.ViewModelProvider;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.viewmodel.AsistenciaManualViewModel;
import es.seldatro.android.asistencia.viewmodel.ViewModelFactory;

import timber.log.Timber;

/**
 * Manual attendance
 */
public class BienvenidaManualProfesorFragment extends BaseBienvenidaProfesorFragment {
    @Override
    public void configurarBotonIniciarAsistencia(Button buttonIniciarAsistencia) {
        Timber.d("BienvenidaManualProfesorFragment");

        buttonIniciarAsistencia.setOnClickListener(view -> {
            AsistenciaManualViewModel asistenciaManualViewModel = new ViewModelProvider(
                    requireActivity(),
                    ViewModelFactory.getInstance(requireActivity().getApplication())
            ).get(AsistenciaManualViewModel.class);

            // Reset to null on every tap, so the manual screen does not reuse a choice left over
            // from a previous run.
            asistenciaManualViewModel.setActividadManualElegida(null);
            navegarConAccion(R.id.action_navigation_bienvenida_profesor_manual_to_navigation_manual);
        });
    }
}
