/*
 * Shows the topic name and info of the pending attendance event from the activity-scoped
 * AsistenciaAutoViewModel, and creates that event when the user taps the button. A tap takes one
 * of two paths, chosen by locationIPEnabled: it either requests the current location and observes
 * it, or asks the base class for permissions. The base-class callbacks (onPermisos*, onUbicacion*)
 * re-enter the same flow, and every path ends in iniciarCreacionNuevoEvento, passing null when no
 * location is available. When creation succeeds, the event is stored as in progress, its timer is
 * started, its attendance code begins broadcasting over BLE, and the app navigates to the event
 * screen.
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
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.databinding.FragmentConfirmacionEventoBinding;
import es.seldatro.android.asistencia.modelo.AperturaEvento;
import es.seldatro.android.asistencia.modelo.EventInfo;
import es.seldatro.android.asistencia.modelo.RegistroAsistencia;
import es.seldatro.android.asistencia.modelo.Ubicacion;
import es.seldatro.android.asistencia.ui.main.MainActivity;
import es.seldatro.android.asistencia.ui.ubicacion.UtilidadesBaseFragment;
import es.seldatro.android.asistencia.ui.utils.ErrorType;
import es.seldatro.android.asistencia.viewmodel.AsistenciaAutoViewModel;
import es.seldatro.android.asistencia.viewmodel.BLEEmisorBeaconViewModel;
import es.seldatro.android.asistencia.viewmodel.LocationViewModel;
import es.seldatro.android.asistencia.viewmodel.ViewModelFactory;
import es.seldatro.android.commons.ui.ColorViewModel;
import es.seldatro.android.commons.utils.livedata.Resource;

/**
 * Fragment para la vista de confirmación de un nuevo evento asistencia
 */
public class ConfirmacionEventoFragment extends UtilidadesBaseFragment
{

    private static final String TAG = "Asistencia";


    /**
     * Activity-scoped model that supplies the location LiveData and reports whether device
     * location is switched on.
     */
    private LocationViewModel mLocationModel;

    /**
     * Activity-scoped model, built through ViewModelFactory, that holds the pending event and
     * performs its creation.
     */
    private AsistenciaAutoViewModel mViewModel;

    /**
     * Read once per view creation; it selects the location or permission path and is also passed
     * on to the BLE emission.
     */
    private Boolean locationIPEnabled;


    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        // The ColorViewModel and the lifecycle owner must both be set before returning, so that
        // bound colour values update while the view is alive.
        FragmentConfirmacionEventoBinding binding = DataBindingUtil.inflate
                (inflater, R.layout.fragment_confirmacion_evento, container, false);
        binding.setColorViewModel(new ViewModelProvider(requireActivity()).get(ColorViewModel.class));
        binding.setLifecycleOwner(getViewLifecycleOwner());

        // Because the store is the activity, this returns the same instance that other fragments
        // of the activity obtain, including the pending event they prepared.
        mViewModel = new ViewModelProvider(requireActivity(),
                ViewModelFactory.getInstance(requireActivity().getApplication())).get(AsistenciaAutoViewModel.class);
        locationIPEnabled = mViewModel.locationIPEnabled();

        mLocationModel = new ViewModelProvider(requireActivity()).get(LocationViewModel.class);

        // The pending event is expected to be prepared already; its attendance record supplies
        // both texts shown on this screen.
        AperturaEvento nuevoEvento = mViewModel.obtenerNuevoEventoAsistencia();

        RegistroAsistencia registroAsistencia = nuevoEvento.getRegistroAsistencia();

        View vista = binding.getRoot();

        TextView textViewNombre =
                vista.findViewById(R.id.id_textView_nombre_topic_confirmacion);

        textViewNombre.setText(registroAsistencia.getNombreTopic());

        TextView textViewInfo = vista.findViewById(R.id.id_textView_info_topic_confirmacion);

        textViewInfo.setText(registroAsistencia.getInfo());

        // Configurar botón crear evento
        mBotonCrearNuevoEvento= vista.findViewById( R.id.id_button_crear_evento );
        // The button is kept in a field so that mostrarNuevoEvento can enable it again after a
        // creation error.
        configurarBotonCrearEvento(mBotonCrearNuevoEvento);
        return vista;
    }



    /**
     * Disabling the button on tap prevents a second creation request while one is under way; the
     * only place that enables it again is the ERROR branch of mostrarNuevoEvento.
     */
    private void configurarBotonCrearEvento(Button boton)
    {
        boton.setOnClickListener(view -> {
            view.setEnabled(false);

            // Without the location flag, solicitarPermisosNecesarios(false) is called, and the
            // outcome returns through onPermisosUbicacionConcedidos or
            // onPermisosUbicacionRechazados.
            if (locationIPEnabled) {
                mLocationModel.consultarUbicacionActualAsync();
                observarUbicacionActual();
            } else {
                solicitarPermisosNecesarios(false);
            }


        });
    }

    /**
     * The active-observer check stops a repeated creation attempt from adding a second observer,
     * which would make every update run mostrarNuevoEvento twice.
     */
    private void observarNuevoEvento()
    {
        LiveData<Resource<EventInfo>> nuevoEventoObservable = mViewModel.getNuevoEvento();

        // Controlar si ya tiene algún observador
        if( !nuevoEventoObservable.hasActiveObservers())
        {
            nuevoEventoObservable.observe( getViewLifecycleOwner(), resourceEvento ->
                    mostrarNuevoEvento(resourceEvento));
        }

    }

    /**
     * Maps each status of the creation resource to the UI. LOADING shows the wait dialog. ERROR
     * re-enables the button and shows the message. SUCCESS with data starts the event.
     */
    private void mostrarNuevoEvento(Resource<EventInfo> resourceEvento)
    {
        switch (resourceEvento.status)
        {
            case LOADING:
                ((MainActivity)requireActivity()).showLoading(R.string.text_rotulo_espera);
                break;
            case ERROR:
                mBotonCrearNuevoEvento.setEnabled(true);
                ((MainActivity)requireActivity()).showError(resourceEvento.message,ErrorType.ERROR);
                break;
            case SUCCESS:
                ((MainActivity)requireActivity()).hideLoading();
                if( resourceEvento.data != null)
                {
                    // The event is stored as in progress and its timer is started before
                    // broadcasting and navigating, so that the event state is set by the time the
                    // next screen opens.
                    mViewModel.establecerEventoEnCurso(resourceEvento.data);

                    mViewModel.iniciarTemporizacionEvento(resourceEvento.data);

                    transmitirCodigoAsistenciaPorBLE(resourceEvento.data.getCodigoAsistencia(), locationIPEnabled);


                    NavController navigation = Navigation.findNavController(requireView());

                    // Navigating only from this destination prevents NavController from throwing
                    // when a SUCCESS value is delivered after the user has already moved to
                    // another screen.
                    if(navigation.getCurrentDestination() != null
                            && navigation.getCurrentDestination().getId() ==
                            R.id.navigation_confirmacion_evento)
                    {
                        navigation.navigate(
                                R.id.action_navigation_confirmacion_evento_to_navigation_evento_asistencia);
                    }
                }
                break;

        }
    }

    /**
     * Tells the BLE model whether Bluetooth permissions exist and whether location is enabled;
     * without the location flag, location is always reported as enabled. The code is then parsed
     * as an int: "1234" broadcasts 1234, while a non-numeric code such as "A1" is only logged, and
     * no emission starts.
     */
    private void transmitirCodigoAsistenciaPorBLE(String codigoAsistencia, Boolean locationIPEnabled) {

        BLEEmisorBeaconViewModel viewModel = new ViewModelProvider(
                requireActivity(), ViewModelFactory.getInstance(requireActivity().getApplication()))
                .get(BLEEmisorBeaconViewModel.class);

        boolean hayPermisosBluetooth = hayPermisosUsoBluetooth();

        if (locationIPEnabled) {
            viewModel.establecerEstadoBluetooth(
                    hayPermisosBluetooth,
                    mLocationModel.esUbicacionHabilitada()
            );
        } else {
            viewModel.establecerEstadoBluetooth(hayPermisosBluetooth, true);
        }

        try
        {
            // Obtenemos el código de asistencia
            final int codigo = Integer.parseInt(codigoAsistencia);

            // Iniciamos la emisión del código por BLE
            viewModel.iniciarEmision(
                    requireActivity().getApplication(),
                    codigo,
                    locationIPEnabled
            );
        }
        catch (NumberFormatException exception)
        {
            Log.e(TAG, "Error al obtener el código de asistencia");
            Log.d(TAG, "Error", exception);
        }
    }


    /**
     * Each status drives the next step. ERROR removes the observer and branches on the message:
     * missing permissions start a permission request, location switched off asks for it to be
     * activated, and any other error creates the event with whatever data the resource carries.
     * SUCCESS removes the observer and creates the event with the location. Removing the observer
     * first stops later location updates from creating another event.
     */
    private void observarUbicacionActual()
    {
        LiveData<Resource<Ubicacion>> obervable = mLocationModel.getUbicacionObservable();

        // Comprobar si ya existe algún observador
        if( !obervable.hasActiveObservers())
        {
            obervable.observe(getViewLifecycleOwner(), ubicacionResource -> {

                // Comprobar el estado del recurso
                switch (ubicacionResource.status)
                {
                    case LOADING:
                        ((MainActivity)requireActivity()).showLoading(R.string.text_rotulo_espera);
                        break;
                    case ERROR:
                        obervable.removeObservers(getViewLifecycleOwner());

                        if( ubicacionResource.message != null
                                && ubicacionResource.message.equals("UbicacionSinPermisos"))
                        {
                            // The result of this request returns through the onPermisosUbicacion*
                            // callbacks below.
                            solicitarPermisosNecesarios(locationIPEnabled);
                        }
                        else if( ubicacionResource.message != null
                                && ubicacionResource.message.equals("UbicacionNoHabilitada"))
                        {
                            solicitarActivacionUbicacionDispositivo();
                        }
                        else
                        {
                            // Crear el evento con la ubicación disponible
                            ((MainActivity)requireActivity()).hideLoading();
                            obervable.removeObservers(getViewLifecycleOwner());
                            iniciarCreacionNuevoEvento(ubicacionResource.data);
                        }
                        break;
                    case SUCCESS:
                        // Ubicación obtenida
                        ((MainActivity)requireActivity()).hideLoading();
                        obervable.removeObservers(getViewLifecycleOwner());
                        iniciarCreacionNuevoEvento(ubicacionResource.data);
                        break;
                }
            });
        }
    }

    /**
     * Stores the location, which may be null, in the attendance record of the view model's pending
     * event, asks for the event to be created, and then watches the result through
     * observarNuevoEvento.
     */
    private void iniciarCreacionNuevoEvento(Ubicacion ubicacion)
    {
        AperturaEvento nuevoEvento = mViewModel.obtenerNuevoEventoAsistencia();
        mViewModel.obtenerNuevoEventoAsistencia().getRegistroAsistencia().setUbicacion(ubicacion);
        mViewModel.crearNuevoEvento(nuevoEvento);

        observarNuevoEvento();
    }


    /**
     * When permissions are granted and the location flag is set, the location query is restarted;
     * without the flag, the event is created with no location.
     */
    @Override
    protected void onPermisosUbicacionConcedidos()
    {
        // Permisos de ubicación concedidos
        if (locationIPEnabled) {
            mLocationModel.consultarUbicacionActualAsync();
            observarUbicacionActual();
        } else {
            iniciarCreacionNuevoEvento(null);
        }
    }

    /**
     * If the user refuses location permissions, the event is still created, without a location.
     */
    @Override
    protected void onPermisosUbicacionRechazados()
    {
        iniciarCreacionNuevoEvento(null);
    }

    /**
     * After the user switches device location on, the wait dialog is hidden and the location is
     * requested again through the same observer path.
     */
    @Override
    protected void onUbicacionActivada()
    {
        ((MainActivity)requireActivity()).hideLoading();
        Log.i( TAG, "El usuario ha activado la ubicación del teléfono");
        mLocationModel.consultarUbicacionActualAsync();
        observarUbicacionActual();

    }

    /**
     * If location stays off, the event is created without one.
     */
    @Override
    protected void onUbicacionDesactivada()
    {
        // Si no tenemos ubicación activa, crear nuevo evento
        ((MainActivity)requireActivity()).hideLoading();
        iniciarCreacionNuevoEvento(null);
    }

    private Button mBotonCrearNuevoEvento;
}
