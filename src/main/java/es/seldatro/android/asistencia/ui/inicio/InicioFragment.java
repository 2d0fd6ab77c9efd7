/*
 * Start screen that waits for the backend configuration and then routes the user.
 * onActivityCreated asks the activity-scoped AsistenciaAutoViewModel for the configuration and
 * observes its result. Loading shows the MainActivity wait indicator, an error goes to
 * showErrorAndFinish, and success passes the user role to establecerAspectoApp. That method picks
 * the destination screen, hides the indicator and sets up the navigation bar, so the host activity
 * must be MainActivity.
 */
package es.seldatro.android.asistencia.ui.inicio;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.modelo.TipoUsuario;
import es.seldatro.android.asistencia.ui.main.MainActivity;
import es.seldatro.android.asistencia.ui.utils.ErrorType;
import es.seldatro.android.asistencia.viewmodel.AsistenciaAutoViewModel;
import es.seldatro.android.asistencia.viewmodel.ViewModelFactory;

public class InicioFragment extends Fragment {

    private AsistenciaAutoViewModel mViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_inicio, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewModel = new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance(requireActivity().getApplication())).get(AsistenciaAutoViewModel.class);
        // Solicitar datos de la configuración del backend.
        mViewModel.solicitarDatosConfiguracionBackend();
        observarEstadoEvento();
    }

    private void observarEstadoEvento() {
        // Prevents a second observer from handling the same configuration result, which would
        // navigate twice.
        if (mViewModel.getConfigGeneralObservable().hasActiveObservers()) {
            // Ya ha sido suscrito.
            return;
        }
        // Tied to the view lifecycle, so results stop arriving once this view is destroyed.
        mViewModel.getConfigGeneralObservable().observe(getViewLifecycleOwner(), resource -> {
            switch (resource.status) {
                case LOADING:
                    ((MainActivity) requireActivity()).showLoading(R.string.text_rotulo_espera);
                    break;
                case ERROR:
                    ((MainActivity) requireActivity()).showErrorAndFinish(resource.message, ErrorType.ERROR);
                    break;
                case SUCCESS:
                    establecerAspectoApp(resource.data);
                    break;
            }
        });
    }

    private void establecerAspectoApp(String rolUsuario) {
        // Maps the role string received from the backend to the app's user type.
        final TipoUsuario tipoUsuarioApp = mViewModel.calcularTipoUsuarioDeApp(rolUsuario);
        Log.i("Asistencia", "Rol del usuario de la app: " + tipoUsuarioApp);

        int recursoDestino;
        // Pending terms and conditions take priority over the user type when choosing the
        // destination.
        if (mViewModel.esNecesarioAceptarTerminosCondiciones()) {
            recursoDestino = R.id.action_navigation_inicio_to_terminosCondicionesFragment;
        } else {
            // Organizers go to the auto screen, and any other user type goes to the attendee
            // welcome screen.
            recursoDestino = tipoUsuarioApp == TipoUsuario.USUARIO_ORGANIZADOR ? R.id.action_inicioFragment_to_navigation_auto : R.id.action_inicioFragment_to_navigation_bienvenida_asistente;
        }

        final NavController navController = Navigation.findNavController(requireView());
        navController.navigate(recursoDestino);

        // Ocultar el indicador de carga.
        ((MainActivity) requireActivity()).hideLoading();

        final MainActivity mainActivity = (MainActivity) requireActivity();
        // The navigation bar is built from the user type and from whether manual activities are
        // enabled.
        mainActivity.configurarBarraNavegacion(tipoUsuarioApp, mViewModel.sonActividadesManualesHabilitadas());
    }
}
