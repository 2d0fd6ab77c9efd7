/*
 * Lets the organiser reopen an earlier attendance event. onCreateView takes the record to reopen
 * from the activity-scoped AsistenciaAutoViewModel and shows its topic name and info. The button
 * asks the ViewModel to reopen the record and then observes the reopening LiveData: LOADING shows
 * a waiting indicator, ERROR re-enables the button and reports the message, and SUCCESS with data
 * makes it the event in course. On that success path the fragment also starts its timing, starts
 * the BLE beacon broadcast of the attendance code and moves to the event screen. The location
 * callbacks required by UtilidadesBaseFragment are left empty.
 */
package es.seldatro.android.asistencia.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.databinding.FragmentReaperturaEventoBinding;
import es.seldatro.android.asistencia.modelo.EventInfoBase;
import es.seldatro.android.asistencia.modelo.RegistroAsistencia;
import es.seldatro.android.asistencia.ui.main.MainActivity;
import es.seldatro.android.asistencia.ui.ubicacion.UtilidadesBaseFragment;
import es.seldatro.android.asistencia.ui.utils.ErrorType;
import es.seldatro.android.asistencia.viewmodel.AsistenciaAutoViewModel;
import es.seldatro.android.asistencia.viewmodel.BLEEmisorBeaconViewModel;
import es.seldatro.android.asistencia.viewmodel.LocationViewModel;
import es.seldatro.android.asistencia.viewmodel.ViewModelFactory;
import es.seldatro.android.commons.ui.ColorViewModel;
import es.seldatro.android.commons.utils.livedata.Resource;

public class ReaperturaEventoFragment extends UtilidadesBaseFragment {

    private AsistenciaAutoViewModel mViewModel;
    /**
     * Kept as a field so the result handler can re-enable the button after an error.
     */
    private Button mBotonReabrirEvento;
    /**
     * Read once at view creation and passed later to the BLE emitter, so a change in the ViewModel
     * after that point is not seen by this screen.
     */
    private Boolean locationIPEnabled;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        FragmentReaperturaEventoBinding binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_reapertura_evento, container, false);

        ColorViewModel colorViewModel = new ViewModelProvider(requireActivity())
                .get(ColorViewModel.class);

        binding.setColorViewModel(colorViewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        mViewModel = new ViewModelProvider(requireActivity(),
                        ViewModelFactory.getInstance(requireActivity().getApplication()))
                .get(AsistenciaAutoViewModel.class);

        locationIPEnabled = mViewModel.locationIPEnabled();

        RegistroAsistencia asistencia = mViewModel.obtenerRegistroAsistenciaAReabrir();
        View view = binding.getRoot();

        TextView nombreTopic = view.findViewById(R.id.id_textView_nombre_topic_reapertura);
        nombreTopic.setText(asistencia.getNombreTopic());

        TextView infoTopic = view.findViewById(R.id.id_textView_info_topic_reapertura);
        infoTopic.setText(asistencia.getInfo());

        mBotonReabrirEvento = view.findViewById(R.id.id_button_reabrir_evento);
        configurarBotonReabrirEvento(mBotonReabrirEvento, asistencia);

        return view;
    }

    private void configurarBotonReabrirEvento(
            Button buttonReabrirEvento, final RegistroAsistencia eventoAReabrir
    ) {
        buttonReabrirEvento.setOnClickListener(view -> {
            // The button is disabled before the request so repeated taps cannot send a second
            // reopen; only the ERROR branch turns it back on.
            mBotonReabrirEvento.setEnabled(false);
            mViewModel.reabrirEvento(eventoAReabrir);
            // Observing starts after the request is sent; LiveData hands a new active observer its
            // latest value, so a result that arrives quickly is still handled.
            observarReaperturaEvento();
        });
    }

    private void observarReaperturaEvento() {
        // After an error the user can tap again. This guard avoids adding a second observer that
        // would run mostrarEventoReabierto twice for every change.
        if (mViewModel.getEventoReabiertoEnCurso().hasActiveObservers()) {
            return;
        }

        mViewModel.getEventoReabiertoEnCurso()
                .observe(getViewLifecycleOwner(), this::mostrarEventoReabierto);
    }

    private void mostrarEventoReabierto(Resource<EventInfoBase> eventInfoResource) {
        // Other status values have no branch and leave the screen unchanged.
        switch (eventInfoResource.status) {
            case LOADING:
                ((MainActivity) requireActivity()).showLoading(R.string.text_rotulo_espera);
                break;
            case ERROR:
                mBotonReabrirEvento.setEnabled(true);
                ((MainActivity) requireActivity()).showError(eventInfoResource.message,
                        ErrorType.ERROR);
                break;
            case SUCCESS:
                ((MainActivity) requireActivity()).hideLoading();
                // On SUCCESS without data, the loading indicator is hidden and the screen stays
                // here with the button still disabled.
                if (eventInfoResource.data != null) {
                    // The event in course is set and its timing started before broadcasting and
                    // navigating, so the event screen opens with that state already set in the
                    // shared ViewModel.
                    mViewModel.establecerEventoEnCurso(eventInfoResource.data);
                    mViewModel.iniciarTemporizacionEvento(eventInfoResource.data);
                    transmitirCodigoAsistenciaPorBLE(eventInfoResource.data.getCodigoAsistencia());

                    Navigation.findNavController(requireView()).navigate(
                            R.id.action_reaperturaEventoFragment_to_navigation_evento_asistencia);
                }
                break;
        }
    }

    private void transmitirCodigoAsistenciaPorBLE(String codigoAsistencia) {
        BLEEmisorBeaconViewModel viewmodel = new ViewModelProvider(requireActivity(),
                ViewModelFactory.getInstance(requireActivity().getApplication())).get(BLEEmisorBeaconViewModel.class);

        LocationViewModel locationViewModel = new ViewModelProvider(requireActivity()).get(LocationViewModel.class);

        // The emitter's Bluetooth state is set from this fragment's permission check and from
        // whether location is enabled, before emission is requested.
        viewmodel.establecerEstadoBluetooth(hayPermisosUsoBluetooth(), locationViewModel.esUbicacionHabilitada());

        try {
            // The attendance code must be a decimal integer string: "123" gives 123. Values such
            // as "12a", "" or one beyond int range throw NumberFormatException, which is logged;
            // nothing is broadcast, and the caller still navigates.
            int codigoEntero = Integer.parseInt(codigoAsistencia);
            viewmodel.iniciarEmision(requireActivity().getApplication(), codigoEntero, locationIPEnabled);
        } catch (NumberFormatException e) {
            Log.e("Asistencia", "Error al obtener el código de asistencia");
            Log.d("Asistencia", "Error", e);
        }
    }

    /**
     * This screen takes no action on location changes or permission results; the four base-class
     * hooks are empty.
     */
    @Override
    protected void onUbicacionActivada() {
        // Do nothing
    }

    @Override
    protected void onUbicacionDesactivada() {
        // Do nothing
    }

    @Override
    protected void onPermisosUbicacionConcedidos() {
        // Do nothing
    }

    @Override
    protected void onPermisosUbicacionRechazados() {
        // Do nothing
    }
}
