/*
 * Shows the attendance event in progress (its name, attendance code, attendee count and a live
 * countdown) while broadcasting the numeric attendance code over Bluetooth LE. onCreateView binds
 * the views and takes activity-scoped view models, onActivityCreated starts the observers for
 * transmission state and event closing, onResume starts broadcasting and the countdown, and
 * onPause cancels only the countdown. Ending the event, from the button or the back key, goes
 * through a confirmation sheet and asks the view model to close the event. Only when the closing
 * LiveData reports SUCCESS are the broadcast and timers stopped and the screen left, with the
 * destination chosen by mEsCancelacionEvento. The BLE icon's click does whatever
 * mAccionPulsarIconoBLE holds, and the transmission-state observer keeps that field in step with
 * each state.
 */
package es.seldatro.android.asistencia.ui;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.bumptech.glide.Glide;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.databinding.FragmentEventoAsistenciaBinding;
import es.seldatro.android.asistencia.modelo.EventInfoBase;
import es.seldatro.android.asistencia.modelo.ble.EstadoTransmisionBLE;
import es.seldatro.android.asistencia.ui.main.MainActivity;
import es.seldatro.android.asistencia.ui.ubicacion.UtilidadesBaseFragment;
import es.seldatro.android.asistencia.ui.utils.ErrorType;
import es.seldatro.android.asistencia.ui.utils.OTPEditText;
import es.seldatro.android.asistencia.ui.utils.ViewUtilsKt;
import es.seldatro.android.asistencia.viewmodel.AsistenciaAutoViewModel;
import es.seldatro.android.asistencia.viewmodel.BLEEmisorBeaconViewModel;
import es.seldatro.android.asistencia.viewmodel.LocationViewModel;
import es.seldatro.android.asistencia.viewmodel.ViewModelFactory;
import es.seldatro.android.commons.ui.ColorViewModel;
import es.seldatro.android.commons.utils.livedata.Resource;
import es.seldatro.android.commons.utils.livedata.Status;
import es.seldatro.android.commons.utils.log.CrashLogger;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

public class EventoAsistenciaFragment extends UtilidadesBaseFragment {

    // region Constantes y enumeraciones
    private static final String TAG = "Asistencia";
    /**
     * What a tap on the BLE icon does; the transmission-state observer sets it on every state
     * change and the icon's click listener reads it.
     */
    private enum AccionPulsarBLE {NINGUNA, ACTIVAR_BLE, SOLICITAR_PERMISOS_BLE, ACTIVAR_UBICACION}
    // endregion

    // region Atributos privados
    private TextView mAyudaTransmisionBLE;
    /**
     * Read once in onCreateView and passed unchanged both to the permission request and to every
     * start of emission.
     */
    private Boolean locationIPEnabled;
    private ColorViewModel colorViewModel;
    // endregion

    // region Modelos de vista
    private AsistenciaAutoViewModel mViewModel;
    private BLEEmisorBeaconViewModel mBLEViewModel;
    /**
     * Snapshot taken in onCreateView and never replaced; it supplies the event id, the code to
     * broadcast and the end-time base, while observarEstadoEvento only refreshes the views.
     */
    EventInfoBase mEventoEnCurso;
    // endregion

    // region Elementos de interfaz
    private TextView mNombreActividad;
    private OTPEditText mCodigoAsistencia;
    private TextView mNumeroAsistentes;
    private TextView mEstadoTransmisionBLE;
    private AppCompatImageView mImagenEstadoBLE;
    private TextView mTiempoRestanteEvento;
    // endregion

    private AccionPulsarBLE mAccionPulsarIconoBLE;
    /**
     * Created in onResume only when time remains, so it may stay null; cancelled in onPause and
     * when the event closes.
     */
    private CountDownTimer mTemporizadorTiempoRestante;
    /**
     * True only when the end came from the back key; after closing it sends the user to the auto
     * screen instead of the end-of-event screen. It is reset to false after each navigation
     * attempt and in onCreateView.
     */
    private boolean mEsCancelacionEvento;

    // region Ciclo de vida del componente
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate, before any view exists, so the back key leads to the
        // end-of-event confirmation instead of popping the screen.
        configurarBotonAtras();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        FragmentEventoAsistenciaBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_evento_asistencia, container, false);

        View root = binding.getRoot();

        // Activity-scoped with the default factory, so the palette and dark-mode flag are shared
        // with the activity's other screens.
        colorViewModel = new ViewModelProvider(requireActivity()).get(ColorViewModel.class);
        binding.setColorViewModel(colorViewModel);
        // Without a lifecycle owner the binding would not react to LiveData changes in
        // colorViewModel.
        binding.setLifecycleOwner(getViewLifecycleOwner());

        mNombreActividad = root.findViewById(R.id.id_textView_titulo_nuevo_evento);

        mCodigoAsistencia = root.findViewById(R.id.id_textView_codigo_asistencia);
        mCodigoAsistencia.configColor(colorViewModel);
        // Removing the key listener makes the OTP field display-only: it still shows the code but
        // accepts no typing.
        mCodigoAsistencia.setKeyListener(null);
        mNumeroAsistentes = root.findViewById(R.id.id_textView_numero_asistentes_evento);
        mTiempoRestanteEvento = root.findViewById(R.id.id_textView_tiempo_restante_evento);
        mEstadoTransmisionBLE = root.findViewById(R.id.id_textView_estado_transmision_ble);
        mAyudaTransmisionBLE = root.findViewById(R.id.id_textView_ayuda_transmision_ble);

        // Both view models come from the activity's store through the app factory, so they outlive
        // this fragment and keep state such as an ongoing emission across navigation.
        ViewModelProvider provider = new ViewModelProvider(requireActivity(),
                ViewModelFactory.getInstance(requireActivity().getApplication()));

        mViewModel = provider.get(AsistenciaAutoViewModel.class);
        mBLEViewModel = provider.get(BLEEmisorBeaconViewModel.class);
        locationIPEnabled = mViewModel.locationIPEnabled();
        mEventoEnCurso = mViewModel.getEventoEnCurso();

        // Requires getEventoEnCurso() to return an event; name, code and attendee count are filled
        // from that snapshot.
        mostrarEvento(mEventoEnCurso);

        Button finalizarEvento = root.findViewById(R.id.id_button_finalizar_evento);
        configurarBotonFinalizarEvento(finalizarEvento);

        // Starts the two-step query (registered users, then attendances) that ends on the attendee
        // list.
        mNumeroAsistentes.setOnClickListener(view -> consultarAsistenciasEvento(mEventoEnCurso));

        Button asistenciaManual = root.findViewById(R.id.id_button_marcaje_manual);
        configurarBotonRegistroManual(asistenciaManual);

        mImagenEstadoBLE = root.findViewById(R.id.id_imageView_estado_ble);
        // NINGUNA falls through every branch, so the tap does nothing while transmitting, before
        // any state arrives, or when the device lacks Bluetooth.
        mImagenEstadoBLE.setOnClickListener(view -> {
            if (mAccionPulsarIconoBLE == AccionPulsarBLE.ACTIVAR_BLE) {
                solicitarActivacionBluetooth();
            } else if (mAccionPulsarIconoBLE == AccionPulsarBLE.SOLICITAR_PERMISOS_BLE) {
                solicitarPermisosBluetooth(locationIPEnabled);

                // From Android 12 on, the hint switches to "previously rejected"; the
                // DISPOSITIVO_SIN_PERMISOS branch of the observer leaves that text in place
                // instead of overwriting it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    mAyudaTransmisionBLE.setText(R.string.texto_permisos_rechazados_anteriormente);
                }
            } else if (mAccionPulsarIconoBLE == AccionPulsarBLE.ACTIVAR_UBICACION) {
                solicitarActivacionUbicacionDispositivo();
            }
        });

        // Neutral until the first transmission state is observed in onActivityCreated.
        mAccionPulsarIconoBLE = AccionPulsarBLE.NINGUNA;
        mEsCancelacionEvento = false;

        return root;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A second registration is skipped by the hasActiveObservers guard, so this only
        // subscribes when no active observer exists.
        observarEstadoTransmisionCodigoBLE();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Observers are attached before the check below, so the state shown and the icon action
        // match the value being checked.
        observarEstadoTransmisionCodigoBLE();
        observarCierreEvento();

        // If Bluetooth is already reported off when the screen opens, activation is requested at
        // once instead of waiting for a tap on the icon.
        if(mBLEViewModel.getEstadoTransmisionObservable().getValue() ==EstadoTransmisionBLE.BLUETOOTH_NO_ACTIVO){
            solicitarActivacionBluetooth();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // No-op while already transmitting, so each resume restarts emission only if it had
        // stopped.
        iniciarTransmisionBLE();
        // Recomputes from the current clock, so time spent paused is accounted for.
        iniciarTemporizadorTiempoRestanteEvento(mEventoEnCurso);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the countdown stops; BLE emission keeps running while paused and is stopped only
        // after the event closes.
        finalizarTiempoRestanteEvento();
    }
    // endregion

    // region Implementación de UtilidadesBaseFragment
    @Override
    protected void onPermisosUbicacionConcedidos() {
        Log.d(TAG, "El usuario ha concedido permiso de uso del BLE");
        // Pushes the new permission and location flags into the BLE view model before retrying, so
        // its state reflects the grant.
        actualizarEstadoBluetooth();
        iniciarTransmisionBLE();
    }

    @Override
    protected void onPermisosUbicacionRechazados() {}

    @Override
    protected void onUbicacionActivada() {
        Log.i(TAG, "El usuario ha activado la ubicación del teléfono");
        actualizarEstadoBluetooth();
        iniciarTransmisionBLE();
    }

    @Override
    protected void onUbicacionDesactivada() { }

    @Override
    protected void onBluetoothActivado() {
        // Only logs; unlike the permission and location callbacks, it neither refreshes state nor
        // restarts emission.
        Log.i(TAG, "El usuario ha activado el Bluetooth.");
    }
    // endregion

    // region Miembros privados
    private void configurarBotonFinalizarEvento(Button finalizarEvento) {
        // The expected-end path: the confirmation leaves mEsCancelacionEvento false, so a
        // successful close leads to the end-of-event screen.
        finalizarEvento.setOnClickListener((View btn) -> confirmarFinActividad());
    }

    private void configurarBotonRegistroManual(Button asistenciaManual) {
        // Leaving for manual registration pauses this fragment, which stops the countdown but not
        // the broadcast.
        asistenciaManual.setOnClickListener((View btn) ->
                Navigation.findNavController(requireView()).navigate(
                        R.id.action_navigation_evento_asistencia_to_navigation_asistencia_manual_alumno));
    }

    private void configurarBotonAtras(){
        OnBackPressedCallback callback = new OnBackPressedCallback(true){

            @Override
            public void handleOnBackPressed() {
                confirmarFinActividadNoEsperado();
            }
        };

        // Tied to this fragment's lifecycle, so the callback only takes back presses while the
        // fragment is started and is removed when it is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    private void confirmarFinActividad(){
        // Guards against a fragment that is no longer attached; the cast assumes the host is
        // MainActivity.
        if(getActivity() == null){
            return;
        }

        ((MainActivity)getActivity()).showInfoBottomSheet(
                getString(R.string.finalizar_actividad),
                getString(R.string.confirmacion_fin_evento_no_esperado),
                true,
                respuesta -> {
                    // The confirmation callback ignores respuesta; closing is only requested here,
                    // and the screen changes later through observarCierreEvento.
                    Log.d(TAG, "El usuario finaliza el evento " + mEventoEnCurso.getEventId());
                    mEsCancelacionEvento = false;
                    finalizarEvento(mEventoEnCurso);
                });
    }

    private void confirmarFinActividadNoEsperado(){
        if(getActivity() == null){
            return;
        }

        ((MainActivity)getActivity()).showInfoBottomSheet(
                getString(R.string.finalizar_actividad),
                getString(R.string.confirmacion_fin_evento_no_esperado),
                true,
                respuesta -> {
                    Log.d(TAG, "El usuario finaliza el evento de forma inesperada " + mEventoEnCurso.getEventId());
                    // Marks the close as a cancellation so that, on success, navigation returns to
                    // the auto screen.
                    mEsCancelacionEvento = true;
                    finalizarEvento(mEventoEnCurso);
                });
    }

    /**
     * Runs only on a SUCCESS close: it stops the broadcast, the view model's event timing and the
     * local countdown before leaving the screen.
     */
    private void mostrarFinEventoTrasCierre(){
        finalizarTransmisionCodigoPorBLE();
        mViewModel.finalizarTemporizacionEvento();
        finalizarTiempoRestanteEvento();
        NavController navController = Navigation.findNavController(requireView());
        // NavController.navigate throws when the action is not valid from the current destination,
        // for instance if the screen was already left; that is caught and logged, not rethrown.
        try {
            if(mEsCancelacionEvento){
                navController.navigate(R.id.action_navigation_evento_asistencia_to_navigation_auto);
            }else{
                navController.navigate(R.id.action_navigation_evento_asistencia_to_navigation_fin_evento);
            }

        }catch (Exception ex){
            // Logs the cancellation flag and whether the controller still sits on this screen,
            // which helps tell a repeated close from a wrong destination.
            if(navController.getCurrentDestination() != null){
                boolean enDestinoEvento = navController.getCurrentDestination().getId() ==
                        R.id.navigation_evento_asistencia;

                CrashLogger.getInstance().exception(TAG, "Error en la transición al finalizar un evento" +
                        " (" + mEsCancelacionEvento + ")", ex);
                CrashLogger.getInstance().exception(TAG, "Posición actual(" + enDestinoEvento + ":)" +
                        navController.getCurrentDestination().getId());
            }
        }

        // Reset whether or not navigation succeeded, so a later close starts from the expected-end
        // case.
        mEsCancelacionEvento = false;
    }

    private void finalizarEvento(EventInfoBase eventoEnCurso) {
        Log.i(TAG, "Se finaliza el evento en curso");
        // Only sends the request; the outcome arrives through getEventoCerrado.
        mViewModel.finalizarEvento(eventoEnCurso.getEventId());
    }

    private void observarCierreEvento() {
        ((MainActivity) requireActivity()).hideLoading();
        mViewModel.getEventoCerrado().observe(getViewLifecycleOwner(), evento -> {
            // A null content makes the observer do nothing, so only a value that yields content
            // reaches the switch.
            Resource<?> contenido = evento.getContenidoSiEventoNoProcesado();

            if (contenido != null) {

                // LOADING shows the waiting overlay, ERROR shows the message and keeps the user
                // here, and SUCCESS hides the overlay and leaves the screen.
                switch (contenido.status) {
                    case LOADING:
                        ((MainActivity) requireActivity()).showLoading(R.string.text_rotulo_espera);
                        break;
                    case ERROR:
                        ((MainActivity) requireActivity()).showError(contenido.message, ErrorType.ERROR);
                        break;
                    case SUCCESS:
                        ((MainActivity) requireActivity()).hideLoading();
                        mostrarFinEventoTrasCierre();
                        break;
                }
            }
        });
    }

    private void mostrarEvento(@NonNull EventInfoBase eventoEnCurso) {
        mNombreActividad.setText(eventoEnCurso.getTopic().getNombre());
        // The same string is later parsed as an int for the BLE broadcast.
        mCodigoAsistencia.setText(eventoEnCurso.getCodigoAsistencia());
        mostrarNumeroAsistentes(eventoEnCurso.getNumeroAsistentes());
    }

    private void finalizarTiempoRestanteEvento(){
        // Null when onResume found the event already past its end, because no timer was created.
        if(mTemporizadorTiempoRestante != null){
            Log.d(TAG, "Finaliza el temporizador de tiempo restante");
            mTemporizadorTiempoRestante.cancel();
        }
    }

    private void consultarAsistenciasEvento(@NonNull EventInfoBase eventoEnCurso){
        // The request goes out before observing; if an observer is already active, the existing
        // one receives the result.
        mViewModel.consultarInscritosEvento(eventoEnCurso.getEventId());
        observarInscritosEvento(eventoEnCurso.getEventId());
    }

    private void iniciarTemporizadorTiempoRestanteEvento(@NonNull EventInfoBase evento) {
        // Example: end 10:30:00, now 10:00:00 gives 1,800,000 ms, and the timer then ticks once
        // per second until it reaches zero.
        Date fechaFinEvento = mViewModel.calcularFechaFinEvento(evento);
        Date ahora = Calendar.getInstance().getTime();
        long tiempoRestante = fechaFinEvento.getTime() - ahora.getTime();

        // With zero or negative time left, no timer runs and the event observer is not attached,
        // so the remaining-time text is left unchanged here.
        if (tiempoRestante > 0) {
            observarEstadoEvento();
            // onTick ignores its own millisecond count and recomputes from the clock, so the text
            // follows wall time rather than the timer's drift.
            mTemporizadorTiempoRestante = new CountDownTimer(tiempoRestante, 1000) {
                @Override
                public void onTick(long l) {
                    mostrarTiempoRestanteEvento(fechaFinEvento);
                }

                @Override
                public void onFinish() {
                    mTiempoRestanteEvento.setText(getString(R.string.hora_inicial));
                }
            }.start();
        }
    }

    private void observarEstadoEvento() {

        // Called on every resume; the guard keeps a single observer on the event LiveData.
        if (mViewModel.getEventoEnCursoObservable().hasActiveObservers()) {
            return;
        }

        // Each SUCCESS refreshes the attendee count; the remaining time is redrawn only while the
        // event has no end date set.
        mViewModel.getEventoEnCursoObservable().observe(getViewLifecycleOwner(), resource -> {

            if (resource.status == Status.SUCCESS) {

                EventInfoBase evento = resource.data;

                if (evento != null) {

                    mostrarNumeroAsistentes(evento.getNumeroAsistentes());

                    if (evento.getFechaFinEvento() == null) {
                        mostrarTiempoRestanteEvento(mViewModel.calcularFechaFinEvento(evento));
                    }
                }
            }
        });
    }

    /**
     * Example: 3,725,000 ms gives 3725 s, so seconds 5, minutes 62 % 60 = 2 and hours 1, shown as
     * "1:02:05". Hours do not wrap, so 26 hours shows as "26:00:00".
     */
    private void mostrarTiempoRestanteEvento(Date fechaFinEvento) {
        Date ahora = Calendar.getInstance().getTime();
        long tiempoRestante = fechaFinEvento.getTime() - ahora.getTime();

        long segundos = (tiempoRestante / 1000) % 60;
        long minutos = (tiempoRestante / (60 * 1000)) % 60;
        long horas = tiempoRestante / (60 * 60 * 1000);

        String tiempoRestanteFormato = String.format(Locale.getDefault(), "%d:%02d:%02d",
                horas, minutos, segundos);

        mTiempoRestanteEvento.setText(tiempoRestanteFormato);
    }

    private void mostrarNumeroAsistentes(int numeroAsistentes){
        // The string resource is a format pattern that receives the count as its argument.
        mNumeroAsistentes.setText(String.format(getString(R.string.asistentes_registrados), numeroAsistentes));
    }

    /**
     * Second step of the attendee query; its SUCCESS opens the attendee list.
     */
    private void observarAsistenciasEvento() {

        Timber.d("observarAsistenciasEvento:");

        if (mViewModel.getAsistenciasEvento().hasActiveObservers()) {
            return;
        }

        mViewModel.getAsistenciasEvento().observe(getViewLifecycleOwner(), resource -> {
            Timber.d("observarAsistenciasEvento:" + resource.status);
            switch (resource.status) {
                case LOADING:
                    ((MainActivity) requireActivity()).showLoading(R.string.text_rotulo_espera);
                    break;
                case ERROR:
                    ((MainActivity) requireActivity()).showError(resource.message, ErrorType.ERROR);
                    break;
                case SUCCESS:
                    ((MainActivity) requireActivity()).hideLoading();

                    NavController navController = Navigation.findNavController(requireView());
                    navController.navigate(R.id.action_navigation_evento_asistencia_to_navigation_asistentes_evento);
                    break;
            }
        });
    }

    /**
     * Because of the early return, the observer keeps the eventId of the call that registered it,
     * and later calls reuse it.
     */
    private void observarInscritosEvento(@NonNull String eventId) {

        Timber.d("observarInscritosEvento:");

        if (mViewModel.getInscritosEvento().hasActiveObservers()) {
            return;
        }

        mViewModel.getInscritosEvento().observe(getViewLifecycleOwner(), resource -> {
            Timber.d("observarInscritosEvento:" + resource.status);
            switch (resource.status) {
                case LOADING:
                    ((MainActivity) requireActivity()).showLoading(R.string.text_rotulo_espera);
                    break;
                case ERROR:
                    ((MainActivity) requireActivity()).showError(resource.message, ErrorType.ERROR);
                    break;
                case SUCCESS:
                    ((MainActivity) requireActivity()).hideLoading();
                    // Chains the second request: attendances are asked for only after the
                    // registered users load successfully.
                    mViewModel.consultarAsistenciasEvento(eventId);
                    observarAsistenciasEvento();
                    break;
            }
        });
    }

    private void finalizarTransmisionCodigoPorBLE() {
        // Stops emission only if it is running, so calling this twice or before a start is
        // harmless.
        if (mBLEViewModel.estaTransmitiendo()) {
            Log.d(TAG, "Se termina la emisión del código por Bluetooth");
            mBLEViewModel.finalizarEmision();
        }
    }

    /**
     * Maps each transmission state to status text, text colour, hint, icon and icon action; the
     * guard prevents double registration from onActivityCreated and onConfigurationChanged.
     */
    private void observarEstadoTransmisionCodigoBLE() {
        if (mBLEViewModel.getEstadoTransmisionObservable().hasActiveObservers()) {
            return;
        }

        mBLEViewModel.getEstadoTransmisionObservable().observe(getViewLifecycleOwner(), estado -> {
            switch (estado) {
                case SIN_INICIAR:
                    // Not started: both texts are cleared and the icon is grey.
                    mEstadoTransmisionBLE.setText("");
                    mAyudaTransmisionBLE.setText("");
                    mImagenEstadoBLE.setImageResource(R.drawable.ble_gris);
                    mAccionPulsarIconoBLE = AccionPulsarBLE.NINGUNA;
                    break;
                case TRANSMITIENDO:
                    mEstadoTransmisionBLE.setText(R.string.text_ayuda_transmision_ble);
                    mEstadoTransmisionBLE.setTextColor(getColorTextoDefault());
                    mAyudaTransmisionBLE.setText(R.string.text_transmitiendo_ble);


                    // The drawable is picked for the current dark-mode flag and loaded through
                    // Glide into the state icon.
                    Glide.with(this)
                            .load(ViewUtilsKt.getBLEDrawable(getContext(), colorViewModel.isDarkMode()))
                            .into(mImagenEstadoBLE);

                    mAccionPulsarIconoBLE = AccionPulsarBLE.NINGUNA;
                    break;
                case DISPOSITIVO_SIN_BLUETOOTH:
                    mEstadoTransmisionBLE.setText(R.string.text_error_transmision_ble);
                    mEstadoTransmisionBLE.setTextColor(getColorTextoError());
                    mAyudaTransmisionBLE.setText(R.string.error_dispositivo_sin_ble);
                    mAccionPulsarIconoBLE = AccionPulsarBLE.NINGUNA;
                    mImagenEstadoBLE.setImageResource(R.drawable.ble_rojo);
                    break;
                case DISPOSITIVO_SIN_PERMISOS:
                    mEstadoTransmisionBLE.setText(R.string.error_sin_permisos_ble);
                    mEstadoTransmisionBLE.setTextColor(getColorTextoError());
                    // Keeps the "previously rejected" hint set by the icon click; otherwise the
                    // generic permission hint is shown.
                    if(!getString(R.string.texto_permisos_rechazados_anteriormente).contentEquals(mAyudaTransmisionBLE.getText())){
                        mAyudaTransmisionBLE.setText(R.string.texto_ayuda_permisos_ble);
                    }
                    mAccionPulsarIconoBLE = AccionPulsarBLE.SOLICITAR_PERMISOS_BLE;
                    mImagenEstadoBLE.setImageResource(R.drawable.ble_rojo);
                    break;
                case DISPOSITIVO_SIN_UBICACION:
                    mEstadoTransmisionBLE.setText(R.string.error_ubicacion_no_habilitada);
                    mEstadoTransmisionBLE.setTextColor(getColorTextoError());
                    mAyudaTransmisionBLE.setText(R.string.text_ayuda_activar_ble);
                    mAccionPulsarIconoBLE = AccionPulsarBLE.ACTIVAR_UBICACION;
                    mImagenEstadoBLE.setImageResource(R.drawable.ble_rojo);
                    break;
                // No colour is set here, so the status text keeps whichever colour the previous
                // state applied.
                case ERROR_TRANSMISION:
                    mEstadoTransmisionBLE.setText(R.string.error_transmision_ble);
                    mAyudaTransmisionBLE.setText("");
                    mAccionPulsarIconoBLE = AccionPulsarBLE.NINGUNA;
                    mImagenEstadoBLE.setImageResource(R.drawable.ble_rojo);
                    break;
                case BLUETOOTH_NO_ACTIVO:
                    mEstadoTransmisionBLE.setText(R.string.error_ble_no_activo);
                    mEstadoTransmisionBLE.setTextColor(getColorTextoError());
                    mAyudaTransmisionBLE.setText(R.string.text_ayuda_activar_ble);
                    mImagenEstadoBLE.setImageResource(R.drawable.ble_rojo);
                    mAccionPulsarIconoBLE = AccionPulsarBLE.ACTIVAR_BLE;
                    break;
            }
        });
    }

    /**
     * Uses the shared palette when one has been published, and the resource default otherwise;
     * getColorTextoError follows the same rule.
     */
    private int getColorTextoDefault() {
        if (colorViewModel.getColorPalette().getValue() != null) {
            return colorViewModel.getColorPalette().getValue().getTextDefault();
        } else {
            return ContextCompat.getColor(getContext(), R.color.dioid_text_default);
        }
    }

    private int getColorTextoError() {
        if (colorViewModel.getColorPalette().getValue() != null) {
            return colorViewModel.getColorPalette().getValue().getTextError();
        } else {
            return ContextCompat.getColor(getContext(), R.color.dioid_text_error);
        }
    }

    /**
     * Emission needs the code as an int; a code that is not numeric is only logged, and nothing is
     * emitted.
     */
    private void iniciarTransmisionBLE() {

        if (!mBLEViewModel.estaTransmitiendo()){
            try {
                int codigo = Integer.parseInt(mEventoEnCurso.getCodigoAsistencia());
                mBLEViewModel.iniciarEmision(requireActivity().getApplication(), codigo, locationIPEnabled);
            } catch (NumberFormatException ex){
                Log.e(TAG, "Error al obtener el código de asistencia");
                Log.d(TAG, "Error", ex);
            }
        }
    }

    private void actualizarEstadoBluetooth() {
        // Location state comes from the activity-scoped LocationViewModel, built with the default
        // factory.
        LocationViewModel locationViewModel = new ViewModelProvider(requireActivity()).get(LocationViewModel.class);

        // The provider returns the instance already stored for the activity, so this is the same
        // object as mBLEViewModel; it receives the current permission and location flags.
        new ViewModelProvider(requireActivity(),
                ViewModelFactory.getInstance(requireActivity().getApplication())).get(BLEEmisorBeaconViewModel.class)
                .establecerEstadoBluetooth(hayPermisosUsoBluetooth(), locationViewModel.esUbicacionHabilitada());
    }
    // endregion
}
