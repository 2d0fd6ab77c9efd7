/*
 * Supplies the start-button hook of BaseBienvenidaProfesorFragment for automatic attendance,
 * sending a tap straight to the navigation_notas_profesor destination without touching any view
 * model.
 */
package es.seldatro.android.asistencia.ui;

import android.widget.Button;

import es.seldatro.android.asistencia.R;

import timber.log.Timber;

/**
 * Automatic attendance
 */
public class BienvenidaProfesorFragment extends BaseBienvenidaProfesorFragment {
    @Override
    public void configurarBotonIniciarAsistencia(Button buttonIniciarAsistencia) {
        Timber.d("BienvenidaProfesorFragment");

        buttonIniciarAsistencia.setOnClickListener(view -> {
            navegarConAccion(R.id.action_navigation_bienvenida_profesor_to_navigation_notas_profesor);
        });
    }
}
