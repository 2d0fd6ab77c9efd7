/*
 * Runs a Bluetooth LE search for nearby events, shows how the search is going, and lets the user
 * open one event or fall back to typing a code. onCreateView inflates the layout, gets the view
 * models scoped to the activity, wires the status icon and buttons, builds the event list and
 * passes the current permission and location state to BLEReceptorBeaconViewModel. onViewCreated
 * then starts the search and observes two LiveData streams: one for the search state and one for
 * the list of events found. The state observer sets mAccionPulsarIconoBLE, which the status icon's
 * click listener reads later. The base-class callbacks for permissions, location and Bluetooth
 * restart the search, and onPause stops a search that is still running.
 */
package es.seldatro.android.asistencia.ui;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.adapter.evento.EventoInfoAdapter;
import es.seldatro.android.asistencia.databinding.FragmentLecturaBleBinding;
import es.seldatro.android.asistencia.modelo.EventInfoDistancia;
import es.seldatro.android.asistencia.ui.main.MainActivity;
import es.seldatro.android.asistencia.ui.ubicacion.UtilidadesBaseFragment;
import es.seldatro.android.asistencia.ui.utils.ErrorType;
import es.seldatro.android.asistencia.ui.utils.ViewUtilsKt;
import es.seldatro.android.asistencia.viewmodel.AsistenciaAutoViewModel;
import es.seldatro.android.asistencia.viewmodel.BLEReceptorBeaconViewModel;
import es.seldatro.android.asistencia.viewmodel.LocationViewModel;
import es.seldatro.android.asistencia.viewmodel.ViewModelFactory;
import es.seldatro.android.commons.ui.ColorViewModel;

import java.util.List;

import timber.log.Timber;

/**
 * Extends UtilidadesBaseFragment, which supplies solicitarPermisosNecesarios,
 * solicitarActivacionBluetooth, solicitarActivacionUbicacionDispositivo and
 * hayPermisosUsoBluetoothScanner. It calls back into the on... methods overridden near the end of
 * this class.
 */
public class BusquedaBLEEventoFragment extends UtilidadesBaseFragment {

    /**
     * Tag for the android.util.Log calls; onConfigurationChanged logs through Timber instead.
     */
    private static final String TAG = "Asistencia";

    /**
     * Obtained from a ViewModelProvider scoped to the activity, so the same instance outlives this
     * fragment's view and is shared with other fragments of that activity.
     */
    private BLEReceptorBeaconViewModel mBLEViewModel;
    /**
     * Receives the chosen event and registration type before navigating to the confirmation
     * screen, which lives in the same activity scope.
     */
    private AsistenciaAutoViewModel mAutoViewModel;

    private RecyclerView mListaEventosDisponibles;
    private EventoInfoAdapter mEventoInfoAdapter;
    private TextView mTextViewEstadoBLE;
    private TextView mTextViewAyudaEstadoBLE;

    private AppCompatButton mButtonCodigoManual;
    private AppCompatImageView mButtonBuscarEventos;

    private ColorViewModel colorViewModel;

    /**
     * What a tap on the status icon should do. The search-state observer picks the value in each
     * case, and the icon's click listener acts on it.
     */
    private enum AccionPulsarBLE {
        NINGUNA, ACTIVAR_BLE, SOLICITAR_PERMISOS_BLE, ACTIVAR_UBICACION
    }
    /**
     * Stays null until the first search state arrives. The click listener compares it with ==, so
     * null behaves like NINGUNA and a tap does nothing.
     */
    private AccionPulsarBLE mAccionPulsarIconoBLE;
    private ImageView mImagenEstadoBLE;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // attachToParent is false because the fragment framework adds the returned root view
        // itself.
        FragmentLecturaBleBinding binding = DataBindingUtil.inflate(inflater,
                                                                    R.layout.fragment_lectura_ble,
                                                                    container,
                                                                    false);

        // Created without the custom factory, unlike the BLE view models below. Setting the view
        // lifecycle owner lets LiveData bound in the layout refresh while the view exists.
        colorViewModel = new ViewModelProvider(requireActivity()).get(ColorViewModel.class);
        binding.setColorViewModel(colorViewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        ViewModelProvider viewModelFactory = new ViewModelProvider(
            requireActivity(),
            ViewModelFactory.getInstance(requireActivity().getApplication()));
        mBLEViewModel = viewModelFactory.get(BLEReceptorBeaconViewModel.class);
        mAutoViewModel = viewModelFactory.get(AsistenciaAutoViewModel.class);
        View root = binding.getRoot();

        mTextViewEstadoBLE = root.findViewById(R.id.id_textView_estado_ble_alumno);
        mTextViewAyudaEstadoBLE = root.findViewById(R.id.id_textView_ayuda_transmision_ble_alumno);
        mImagenEstadoBLE = root.findViewById(R.id.id_imageView_estado_ble_alumno);
        // The action is read when the tap happens, not when the listener is set, so it follows the
        // latest search state.
        mImagenEstadoBLE.setOnClickListener((v) -> {
            if (mAccionPulsarIconoBLE == AccionPulsarBLE.ACTIVAR_BLE) {
                solicitarActivacionBluetooth();
            } else if (mAccionPulsarIconoBLE == AccionPulsarBLE.SOLICITAR_PERMISOS_BLE) {
                solicitarPermisosNecesarios(true);
                // On API 31 and above the help text switches to the "rejected before" message. The
                // DISPOSITIVO_SIN_PERMISOS branch checks for this exact text and keeps it rather
                // than overwriting it with the generic permissions help.
                if (Build.VERSION.SDK_INT >= 31) {
                    mTextViewAyudaEstadoBLE.setText(R.string.texto_permisos_rechazados_anteriormente);
                }
            } else if (mAccionPulsarIconoBLE == AccionPulsarBLE.ACTIVAR_UBICACION) {
                activarUbicacionTelefono();
            }
        });

        mButtonCodigoManual = root.findViewById(R.id.id_button_codigo_asistencia);
        // The manual-code button starts hidden; only error states and BEACONS_NO_PRESENTES make it
        // visible.
        configurarBotonCodigoManual();

        mButtonBuscarEventos = root.findViewById(R.id.id_imageButton_buscar_eventos);
        mButtonBuscarEventos.setOnClickListener((v) -> iniciarBusquedaEventos());

        // Must run before the observers are registered, because actualizarListaEventos,
        // comprobarResultadosBusqueda and onConfigurationChanged all use mEventoInfoAdapter
        // without a null check.
        configurarListaEventos(root);

        // Sends the permission and location status to the view model before onViewCreated starts
        // the search.
        actualizarEstadoBluetooth();

        return root;
    }


    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        Timber.d("onConfigurationChanged");

        super.onConfigurationChanged(newConfig);

        // Rebinds the rows and, while searching, reloads the animation so colours and the
        // drawable chosen by isDarkMode follow the new configuration.
        mEventoInfoAdapter.notifyDataSetChanged();
        // The animated drawable is only showing while a search is running, so it is reloaded only
        // then.
        if (mBLEViewModel.estaBuscando()) {
            updateBleAnimation();
        }
    }


    private void configurarBotonCodigoManual() {

        mButtonCodigoManual.setVisibility(View.GONE);

        mButtonCodigoManual.setOnClickListener((view) ->
            Navigation.findNavController(requireView()).navigate(R.id.action_navigation_lectura_BLE_to_navigation_codigo_asistencia));
    }

    /**
     * Hides both buttons so neither can be pressed while a search starts. The state observer shows
     * them again to match the state that follows.
     */
    private void iniciarBusquedaEventos() {

        mButtonBuscarEventos.setVisibility(View.GONE);
        mButtonCodigoManual.setVisibility(View.GONE);

        mBLEViewModel.iniciarBusqueda(requireActivity().getApplication());
    }

    /**
     * The adapter receives colorViewModel so the rows can use the same palette as the rest of the
     * screen.
     */
    private void configurarListaEventos(View rootView) {

        mListaEventosDisponibles = rootView.findViewById(R.id.id_lista_eventos_disponibles);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        mListaEventosDisponibles.setLayoutManager(llm);
        mEventoInfoAdapter = new EventoInfoAdapter(colorViewModel);
        mListaEventosDisponibles.setAdapter(mEventoInfoAdapter);
    }


    /**
     * The search starts before the observers are attached. LiveData still delivers its latest
     * value once an observer becomes active, so the current state is not lost.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        iniciarBusquedaEventos();

        observarEstadoBusqueda();

        observarListaEventosDisponibles();
    }


    private void observarEstadoBusqueda() {

        // Tied to the view lifecycle, so updates stop when the view is destroyed and do not touch
        // stale widgets.
        mBLEViewModel.getEstadoBusquedaObservable().observe(getViewLifecycleOwner(), ble -> {

            switch (ble) {
                case DISPOSITIVO_SIN_BLUETOOTH:
                    mTextViewEstadoBLE.setText(R.string.text_error_transmision_ble);
                    mTextViewEstadoBLE.setTextColor(getColorTextoError());
                    mTextViewAyudaEstadoBLE.setText(R.string.error_dispositivo_sin_ble);
                    mTextViewAyudaEstadoBLE.setTextColor(getColorTextoError());
                    mImagenEstadoBLE.setImageResource(R.drawable.ble_rojo);

                    mButtonCodigoManual.setVisibility(View.VISIBLE);
                    mButtonBuscarEventos.setVisibility(View.GONE);
                    mAccionPulsarIconoBLE = AccionPulsarBLE.NINGUNA;
                    break;
                // Asks for permissions again each time this state is emitted, which is why the
                // help text is kept when it already shows the rejection message.
                case DISPOSITIVO_SIN_PERMISOS:
                    mTextViewEstadoBLE.setText(R.string.error_sin_permisos_ble);
                    mTextViewEstadoBLE.setTextColor(getColorTextoError());
                    // contentEquals compares the text itself, because getText returns a
                    // CharSequence that may not be a String.
                    if (!getString(R.string.texto_permisos_rechazados_anteriormente).contentEquals(mTextViewAyudaEstadoBLE.getText())) {
                        mTextViewAyudaEstadoBLE.setText(R.string.texto_ayuda_permisos_ble);
                    }
                    mTextViewAyudaEstadoBLE.setTextColor(getColorTextoError());
                    mImagenEstadoBLE.setImageResource(R.drawable.ble_rojo);

                    mButtonCodigoManual.setVisibility(View.VISIBLE);
                    mButtonBuscarEventos.setVisibility(View.GONE);
                    mAccionPulsarIconoBLE = AccionPulsarBLE.SOLICITAR_PERMISOS_BLE;

                    solicitarPermisosNecesarios(true);
                    break;
                // Sets the icon action to ACTIVAR_UBICACION so a later tap can ask again, and also
                // asks straight away through the base class.
                case DISPOSITIVO_SIN_UBICACION:
                    mTextViewEstadoBLE.setText(R.string.error_ubicacion_no_habilitada);
                    mTextViewEstadoBLE.setTextColor(getColorTextoError());
                    mTextViewAyudaEstadoBLE.setText(R.string.text_ayuda_activar_ble);
                    mTextViewAyudaEstadoBLE.setTextColor(getColorTextoError());
                    mImagenEstadoBLE.setImageResource(R.drawable.ble_rojo);

                    mButtonCodigoManual.setVisibility(View.VISIBLE);
                    mButtonBuscarEventos.setVisibility(View.GONE);
                    mAccionPulsarIconoBLE = AccionPulsarBLE.ACTIVAR_UBICACION;

                    solicitarActivacionUbicacionDispositivo();
                    break;
                // Asks for Bluetooth straight away. A successful activation arrives in
                // onBluetoothActivado, which restarts the search.
                case BLUETOOTH_NO_ACTIVO:
                    mTextViewEstadoBLE.setText(R.string.error_ble_no_activo_recepcion);
                    mTextViewEstadoBLE.setTextColor(getColorTextoError());
                    mTextViewAyudaEstadoBLE.setText(R.string.text_ayuda_activar_ble);
                    mTextViewAyudaEstadoBLE.setTextColor(getColorTextoError());
                    mImagenEstadoBLE.setImageResource(R.drawable.ble_rojo);

                    mButtonCodigoManual.setVisibility(View.VISIBLE);
                    mButtonBuscarEventos.setVisibility(View.GONE);
                    mAccionPulsarIconoBLE = AccionPulsarBLE.ACTIVAR_BLE;

                    solicitarActivacionBluetooth();
                    break;
                // The idle state clears both texts and offers only the search button.
                case NO_INICIADA_BUSQUEDA:
                    mTextViewEstadoBLE.setText("");
                    mTextViewAyudaEstadoBLE.setText("");

                    mImagenEstadoBLE.setImageResource(R.drawable.ble_gris);

                    mButtonCodigoManual.setVisibility(View.GONE);
                    mButtonBuscarEventos.setVisibility(View.VISIBLE);
                    mAccionPulsarIconoBLE = AccionPulsarBLE.NINGUNA;
                    break;
                // Only the manual-code button is offered; the search button stays hidden after a
                // failed search.
                case ERROR_BUSQUEDA:
                    mTextViewEstadoBLE.setText(R.string.error_busqueda_ble);
                    mTextViewEstadoBLE.setTextColor(getColorTextoError());
                    mTextViewAyudaEstadoBLE.setText("");

                    mImagenEstadoBLE.setImageResource(R.drawable.ble_rojo);

                    mButtonCodigoManual.setVisibility(View.VISIBLE);
                    mButtonBuscarEventos.setVisibility(View.GONE);
                    mAccionPulsarIconoBLE = AccionPulsarBLE.NINGUNA;
                    break;
                // Uses the animated drawable loaded through Glide instead of a fixed image
                // resource.
                case BUSCANDO:
                    mTextViewEstadoBLE.setText(R.string.buscando_eventos_ble);
                    mTextViewEstadoBLE.setTextColor(getColorTextoDefault());
                    mTextViewAyudaEstadoBLE.setText("");

                    updateBleAnimation();

                    mButtonCodigoManual.setVisibility(View.GONE);
                    mButtonBuscarEventos.setVisibility(View.GONE);
                    mAccionPulsarIconoBLE = AccionPulsarBLE.NINGUNA;
                    break;
                // The search button stays visible so the user can search again.
                // comprobarResultadosBusqueda may then leave the screen on its own when only one
                // event was found.
                case BEACONS_PRESENTES:
                    mTextViewEstadoBLE.setText(R.string.busqueda_eventos_finalizada);
                    mTextViewEstadoBLE.setTextColor(getColorTextoDefault());
                    mTextViewAyudaEstadoBLE.setText("");

                    mImagenEstadoBLE.setImageResource(R.drawable.ble_gris);

                    mButtonCodigoManual.setVisibility(View.GONE);
                    mButtonBuscarEventos.setVisibility(View.VISIBLE);
                    mAccionPulsarIconoBLE = AccionPulsarBLE.NINGUNA;

                    comprobarResultadosBusqueda();
                    break;
                // With nothing found, both the retry button and the manual-code fallback are
                // offered.
                case BEACONS_NO_PRESENTES:
                    mTextViewEstadoBLE.setText(R.string.busqueda_eventos_finalizada);
                    mTextViewEstadoBLE.setTextColor(getColorTextoDefault());
                    mTextViewAyudaEstadoBLE.setText("");

                    mImagenEstadoBLE.setImageResource(R.drawable.ble_gris);

                    mButtonCodigoManual.setVisibility(View.VISIBLE);
                    mButtonBuscarEventos.setVisibility(View.VISIBLE);
                    mAccionPulsarIconoBLE = AccionPulsarBLE.NINGUNA;
                    break;
            }

        });

    }

    /**
     * Glide.with(this) ties the load to this fragment's lifecycle. getBLEDrawable picks the
     * drawable from the dark-mode flag, which is why a configuration change reloads it.
     */
    private void updateBleAnimation() {
        Glide.with(this)
             .load(ViewUtilsKt.getBLEDrawable(getContext(), colorViewModel.isDarkMode()))
             .into(mImagenEstadoBLE);
    }

    /**
     * Uses the palette colour when the palette LiveData holds a value, and the colour resource
     * when it is still null.
     */
    private int getColorTextoDefault() {
        if (colorViewModel.getColorPalette().getValue() != null) {
            return colorViewModel.getColorPalette().getValue().getTextDefault();
        }

        return ContextCompat.getColor(getContext(), R.color.dioid_text_default);
    }

    /**
     * Same fallback as getColorTextoDefault, but for error text.
     */
    private int getColorTextoError() {
        if (colorViewModel.getColorPalette().getValue() != null) {
            return colorViewModel.getColorPalette().getValue().getTextError();
        }

        return ContextCompat.getColor(getContext(), R.color.dioid_text_error);
    }


    private void observarListaEventosDisponibles() {
        // The casts require the host activity to be MainActivity. ERROR stops the search and shows
        // the message, SUCCESS hides the loading indicator and replaces the list, and any other
        // status is ignored.
        mBLEViewModel.getEventosObservables().observe(getViewLifecycleOwner(), response -> {
            switch (response.status) {
                case ERROR:
                    mBLEViewModel.finalizarBusqueda();
                    ((MainActivity) requireActivity()).showError(response.message, ErrorType.ERROR);
                    break;
                case SUCCESS:
                    ((MainActivity) requireActivity()).hideLoading();
                    actualizarListaEventos(response.data);
                    break;
            }
        });
    }

    /**
     * Replaces the adapter's events, sets the row click listener again and reattaches the adapter
     * on every successful response.
     */
    private void actualizarListaEventos(List<EventInfoDistancia> eventosDisponibles) {
        mEventoInfoAdapter.establecerEventos(eventosDisponibles);

        mEventoInfoAdapter.setOnClickListener(v -> {
            // Turns the tapped row view into its adapter position; for example, tapping the third
            // row gives 2, so obtenerEvento(2) is the event that gets stored.
            int recyclerViewItemPosition = mListaEventosDisponibles.getChildLayoutPosition(v);
            // The registration type and the event are stored before navigating, so the
            // confirmation screen finds both in the shared AsistenciaAutoViewModel.
            mAutoViewModel.establecerTipoRegistroEnEvento(
                    AsistenciaAutoViewModel.TipoRegistroEnEvento.EVENTO_REGISTRO_CON_BLE);
            mAutoViewModel.establecerEventoEnCurso(mEventoInfoAdapter.obtenerEvento(recyclerViewItemPosition));
            Navigation.findNavController(requireView())
                    .navigate(R.id.action_navigation_lectura_BLE_to_navigation_confirmar_asistencia_alumno);
        });

        // Sets the adapter on the RecyclerView again; it is the same adapter instance that
        // configurarListaEventos already attached.
        mListaEventosDisponibles.setAdapter(mEventoInfoAdapter);
    }

    /**
     * Works from the adapter's current item count, so the result depends on the event list having
     * been delivered before BEACONS_PRESENTES.
     */
    private void comprobarResultadosBusqueda() {

        // Navigates on its own only when exactly one event is listed; with none, or with two or
        // more, the user has to choose.
        if (mEventoInfoAdapter.getItemCount() == 1) {

            Log.d(TAG, "Encontrado un \u00fanico evento. Se procede a confirmar su asistencia");
            mAutoViewModel.establecerTipoRegistroEnEvento(
                    AsistenciaAutoViewModel.TipoRegistroEnEvento.EVENTO_REGISTRO_CON_BLE);
            mAutoViewModel.establecerEventoEnCurso(mEventoInfoAdapter.obtenerEvento(0));
            Navigation.findNavController(requireView())
                    .navigate(R.id.action_navigation_lectura_BLE_to_navigation_confirmar_asistencia_alumno);
        }
    }


    /**
     *  El usuario ha decidido activar la ubicacion del dispositivo con en el boton que
     *  mostraba el error
     */
    private void activarUbicacionTelefono() {

        solicitarActivacionUbicacionDispositivo();
    }

    /**
     * Refreshes the permission and location state in the view model before restarting the search,
     * so the new search sees the granted permissions.
     */
    @Override
    protected void onPermisosUbicacionConcedidos() {
        Log.d(TAG, "El usuario ha concedido permisos de ubicaci\u00f3n");
        actualizarEstadoBluetooth();
        iniciarBusquedaEventos();
    }

    @Override
    protected void onPermisosUbicacionRechazados() {
        // No se implementa este método porque no se hace nada en esta pantalla
    }


    /**
     * Callback ejecutado cuando el usuario ha conseguido activar la ubicacion del dispositivo.
     * Se procede a iniciar de nuevo la búsqueda de eventos con BLE.
     */
    @Override
    protected void onUbicacionActivada() {

        Log.i(TAG, "El usuario ha activado la ubicación del teléfono");
        // The state is refreshed first, just as when permissions are granted, so the view model
        // sees location as enabled before the search starts again.
        actualizarEstadoBluetooth();
        iniciarBusquedaEventos();
    }

    /**
     * Does nothing, so the screen keeps its DISPOSITIVO_SIN_UBICACION state until the user taps
     * the icon again.
     */
    @Override
    protected void onUbicacionDesactivada() {

    }


    /**
     * Callback ejecutado cuando el usuario ha conseguido activar el Bluetooth.
     * Se procede a iniciar de nuevo la búsqueda de eventos con BLE.
     */
    @Override
    protected void onBluetoothActivado() {

        Log.i(TAG, "El usuario ha activado el Bluetooth. Se procede a iniciar de nuevo la búsqueda del código");
        iniciarBusquedaEventos();
    }


    /**
     * Stops a running search when the fragment pauses. Nothing in this class restarts it on
     * resume; the search button or a new view does that.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (mBLEViewModel.estaBuscando()) {
            mBLEViewModel.finalizarBusqueda();
        }
    }

    /**
     *  Según los permisos concedidos y si el dispositivo está activado o no,
     *  se muestran unos <strong>icono, el botón y el mensaje</strong> correspondiente al estado BLE.
     *
     */
    private void actualizarEstadoBluetooth() {

        // Uses the base-class permission check together with the location flag from
        // LocationViewModel.
        boolean hayPermisosUsoBluetoothScanner = hayPermisosUsoBluetoothScanner();

        // LocationViewModel comes from a plain provider scoped to the activity, without the custom
        // factory used for the BLE view models.
        ViewModelProvider viewModelProvider = new ViewModelProvider(requireActivity());
        LocationViewModel locationViewModel = viewModelProvider.get(LocationViewModel.class);
        boolean esUbicacionHabilitada = locationViewModel.esUbicacionHabilitada();


        // The view model works out the starting search state from these two flags.
        mBLEViewModel.establecerEstadoInicialBluetooth(hayPermisosUsoBluetoothScanner,
                esUbicacionHabilitada);
    }
}
