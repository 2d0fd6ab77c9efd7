/*
 * Shows one attendance record on a summary screen, with its heading, date, schedule, role or mode,
 * observations, a map of where it was recorded and a link to the event's attendees. onCreateView
 * inflates the data-bound layout, caches the views and asks the child map fragment for the map.
 * onActivityCreated takes the activity-scoped AsistenciaResumenViewModel and re-renders the text
 * fields on each record it emits, and onMapReady adds a second observer on the same record that
 * draws its location. Tapping the attendee list starts a chain: load the enrolled users, then on
 * success load the attendances, then on success navigate to the attendees screen.
 */
package es.seldatro.android.asistencia.ui.resumen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import org.jetbrains.annotations.NotNull;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.databinding.FragmentResumenBinding;
import es.seldatro.android.asistencia.modelo.RegistroAsistencia;
import es.seldatro.android.asistencia.modelo.TipoAsistencia;
import es.seldatro.android.asistencia.modelo.TipoAsistente;
import es.seldatro.android.asistencia.modelo.TipoUsuario;
import es.seldatro.android.asistencia.modelo.Ubicacion;
import es.seldatro.android.asistencia.ui.main.MainActivity;
import es.seldatro.android.asistencia.ui.utils.ErrorType;
import es.seldatro.android.asistencia.viewmodel.AsistenciaAutoViewModel;
import es.seldatro.android.asistencia.viewmodel.AsistenciaResumenViewModel;
import es.seldatro.android.asistencia.viewmodel.ViewModelFactory;
import es.seldatro.android.commons.ui.ColorViewModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

public class AsistenciaResumenFragment extends Fragment implements OnMapReadyCallback {

    /**
     * Tag used only by the Log.e call in onMapReady; the other error path logs through Timber.
     */
    private static final String TAG = "Asistencia";
    private AsistenciaResumenViewModel mViewModel;
    private ConstraintLayout mListadoAsistentes;
    private TextView mRotuloListadoAsistentes;
    private TextView mTextViewFechaHora;
    private TextView mTextViewHorario;
    private TextView mTextViewActividad;
    private TextView mTextViewRol;
    private LinearLayout mTextInputLyRol;
    private View mViewSeparadorRol;
    private TextView mTextViewModo;
    private View mViewSeparadorModo;
    private View mViewSeparadorHora;
    private View mViewSeparadorAsistentes;
    private View mViewSeparadorObservaciones;
    private LinearLayout mTextInputLyModo;
    private LinearLayout mTextInputLyHorario;
    private LinearLayout mTextInputLyObservaciones;
    private TextView mTextViewObservaciones;
    private TextView mTextViewRotuloResumen;
    private ConstraintLayout mUbicacionLayout;

    /**
     * Null until onMapReady runs; mostrarPosicionEnMapa is reached only from the observer
     * registered there, so it never sees it unset.
     */
    private GoogleMap mGoogleMap;
    /**
     * Assigned in onActivityCreated; the click chain below reads it, so those listeners rely on
     * that call having run first.
     */
    private AsistenciaAutoViewModel mAutoViewModel;
    /**
     * Kept as a field because the enrolled-users observer is registered only once; reading the
     * field lets a later tap on another event load that event's attendances, not the one captured
     * on the first tap.
     */
    private String mEventIdConsultado;

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment returns the root itself and the container
        // attaches it.
        FragmentResumenBinding binding = DataBindingUtil
                .inflate(inflater, R.layout.fragment_resumen, container, false);
        // Activity scope makes every fragment's binding share one colour ViewModel.
        binding.setColorViewModel(new ViewModelProvider(requireActivity()).get(ColorViewModel.class));

        // Needed so LiveData expressions in the layout refresh; without an owner the binding
        // ignores their changes.
        binding.setLifecycleOwner(getViewLifecycleOwner());

        mTextInputLyHorario = binding.idLyHorarioResumen;
        mTextInputLyObservaciones = binding.idLyObservacionesResumen;
        mTextViewRotuloResumen = binding.idRotuloResumen;

        mTextViewActividad = binding.idTvAsignatura;
        mTextViewFechaHora = binding.idTvFechaHora;
        mTextViewHorario = binding.idTvHorario;
        mTextInputLyRol = binding.idLyRolResumen;
        mTextViewRol = binding.idTvRol;
        mViewSeparadorRol = binding.dividerRolResumen;

        mTextInputLyModo = binding.idLyModoResumen;
        mTextViewModo = binding.idTvModo;
        mViewSeparadorModo = binding.dividerModoResumen;

        mViewSeparadorHora = binding.dividerFechaHoraResumen;
        mViewSeparadorAsistentes = binding.dividerAsistentesResumen;
        mListadoAsistentes = binding.idLyContenedorListaAsistentes;
        mRotuloListadoAsistentes = binding.idTvListaAsistentes;
        mTextViewObservaciones = binding.idEtObservacionesResumen;
        mViewSeparadorObservaciones = binding.dividerObservacionesResumen;
        mUbicacionLayout = binding.idLyLocalizacion;

        ((MainActivity) requireActivity()).cambiarTituloActionBar(R.string.title_history);
        // If the map fragment is not found, no map callback arrives and the location panel keeps
        // the visibility set in the layout.
        configurarMapa();



        return binding.getRoot();
    }

    private void configurarMapa() {
        try {
            // Any exception here is only logged, so a map failure leaves the rest of the summary
            // working.
            @SuppressLint("RestrictedApi") SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                    .findFragmentById(R.id.map);
            if (mapFragment != null) {
                mapFragment.getMapAsync(this);
            }
        } catch (Exception e) {
            Timber.e(e.getMessage());
        }
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Activity scope returns the same instance the previous screen filled, which is how the
        // record reaches this fragment.
        mViewModel = new ViewModelProvider(requireActivity(),
                ViewModelFactory.getInstance(requireActivity().getApplication())).get(AsistenciaResumenViewModel.class);

        // Tied to the view lifecycle, so each new record re-renders while the view exists and
        // delivery stops once it is destroyed.
        mViewModel.getAsistenciaObservable().observe(getViewLifecycleOwner(), this::mostrarRegistroAsistencia);
        mAutoViewModel = new ViewModelProvider(requireActivity(),
                ViewModelFactory.getInstance(requireActivity().getApplication())).get(AsistenciaAutoViewModel.class);
    }

    private void actualizarRotulo(RegistroAsistencia registroAsistencia) {
        // The title set in onCreateView is replaced here: both "new attendance" origins get the
        // summary title, every other origin the history title.
        if(mViewModel.getOrigenMarcaje()==AsistenciaResumenViewModel.OrigenMarcaje.ORIGEN_NUEVA_ASISTENCIA ||
                mViewModel.getOrigenMarcaje()==AsistenciaResumenViewModel.OrigenMarcaje.ORIGEN_NUEVA_ASISTENCIA_MANUAL) {
            ((MainActivity) requireActivity()).cambiarTituloActionBar(R.string.title_resumen);
        } else {
            ((MainActivity) requireActivity()).cambiarTituloActionBar(R.string.title_history);
        }

        if(mViewModel.getOrigenMarcaje()==AsistenciaResumenViewModel.OrigenMarcaje.ORIGEN_NUEVA_ASISTENCIA) {
            mTextViewRotuloResumen.setText(R.string.text_resumen_encabezado);
        } else if (mViewModel.getOrigenMarcaje()==
                AsistenciaResumenViewModel.OrigenMarcaje.ORIGEN_NUEVA_ASISTENCIA_MANUAL) {
            mTextViewRotuloResumen.setText(R.string.text_resumen_encabezado_manual);
        } else {
            // For a historical record, the four automatic types share one heading; any other type
            // counts as manual. Example: ASISTENCIA_QR shows text_resumen_encabezado_historico.
            if (registroAsistencia.getTipoAsistencia() ==
                    TipoAsistencia.ASISTENCIA_NORMAL
                    || registroAsistencia.getTipoAsistencia() ==
                    TipoAsistencia.ASISTENCIA_BLE
                    || registroAsistencia.getTipoAsistencia() ==
                    TipoAsistencia.ASISTENCIA_QR
                    || registroAsistencia.getTipoAsistencia() ==
                    TipoAsistencia.ASISTENCIA_EXTERNA) {
                mTextViewRotuloResumen.setText(R.string.text_resumen_encabezado_historico);
            } else {
                mTextViewRotuloResumen.setText(R.string.text_resumen_encabezado_historico_manual);
            }
        }
    }

    private void mostrarRegistroAsistencia(RegistroAsistencia asistencia) {

        // Listeners are replaced on every emission so a tap always uses the event id of the record
        // now displayed.
        mListadoAsistentes.setOnClickListener(v -> consultarAsistenciasEvento(asistencia.getEventId()));
        mRotuloListadoAsistentes.setOnClickListener(v -> consultarAsistenciasEvento(asistencia.getEventId()));

        actualizarRotulo(asistencia);

        Date fecha = asistencia.getFecha();
        mTextViewActividad.setText(asistencia.getNombreTopic());
        SimpleDateFormat formatoFecha;
        // Uses the first preferred locale of the configuration, so weekday and month names follow
        // the device language.
        Locale locales = getCurrentLocale(getContext());
        // Full weekday name, day of month, full month name, four-digit year and 24-hour time.
        formatoFecha = new SimpleDateFormat("EEEE d MMMM yyyy, HH:mm", locales);
        mTextViewFechaHora.setText(formatoFecha.format(fecha));

        // Both bounds are required; if either is null the whole schedule row and its divider are
        // hidden.
        if(asistencia.getHoraInicio()!=null && asistencia.getHoraFin()!=null) {
            mTextInputLyHorario.setVisibility(View.VISIBLE);
            mViewSeparadorHora.setVisibility(View.VISIBLE);
            String textoHora = asistencia.getHoraInicio()+
                    " - "+asistencia.getHoraFin();
            mTextViewHorario.setText(textoHora);
        } else {
            mTextInputLyHorario.setVisibility(View.GONE);
            mViewSeparadorHora.setVisibility(View.GONE);
        }

        // Same owner and factory as mAutoViewModel, so this yields the same instance.
        AsistenciaAutoViewModel asistenciaAutoViewModel = new ViewModelProvider(requireActivity(),
                ViewModelFactory.getInstance(requireActivity().getApplication())).get(AsistenciaAutoViewModel.class);

        TipoUsuario tipoUsuario = asistenciaAutoViewModel.obtenerTipoUsuarioDeApp();

        // Organizer users see the role row instead of the mode row; mostrarRolAsistencia may still
        // show the mode for a normal attendee.
        if(tipoUsuario == TipoUsuario.USUARIO_ORGANIZADOR) {
            mTextInputLyModo.setVisibility(View.GONE);
            mViewSeparadorModo.setVisibility(View.GONE);
            mostrarRolAsistencia(asistencia);
        } else {
            mTextInputLyRol.setVisibility(View.GONE);
            mViewSeparadorRol.setVisibility(View.GONE);
            mostrarModoAsistencia(asistencia);
        }

        // The attendee list appears only when both the app user is an organizer and the record was
        // made in the organizer role.
        if(tipoUsuario == TipoUsuario.USUARIO_ORGANIZADOR &&
                asistencia.getTipoAsistente()== TipoAsistente.ASISTENTE_ORGANIZADOR) {
            mListadoAsistentes.setVisibility(View.VISIBLE);
            mViewSeparadorAsistentes.setVisibility(View.VISIBLE);
        } else {
            mListadoAsistentes.setVisibility(View.GONE);
            mViewSeparadorAsistentes.setVisibility(View.GONE);
        }

        String observaciones = asistencia.getObservaciones();

        // An empty string is treated like null, so the row is hidden rather than shown blank.
        if(observaciones != null && observaciones.length()>0) {
            mTextInputLyObservaciones.setVisibility(View.VISIBLE);
            mViewSeparadorObservaciones.setVisibility(View.VISIBLE);
            mTextViewObservaciones.setText(observaciones);
        } else {
            mTextInputLyObservaciones.setVisibility(View.GONE);
            mViewSeparadorObservaciones.setVisibility(View.GONE);
        }

    }

    private Locale getCurrentLocale(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    private void mostrarRolAsistencia(RegistroAsistencia asistencia) {
        // Switching on a null enum throws NullPointerException; a value with no case here leaves
        // the row's visibility as it was.
        switch (asistencia.getTipoAsistente()) {
            case ASISTENTE_DESCONOCIDO:
                mTextInputLyRol.setVisibility(View.GONE);
                mViewSeparadorRol.setVisibility(View.GONE);
                break;
            case ASISTENTE_ORGANIZADOR:
                mTextInputLyRol.setVisibility(View.VISIBLE);
                mViewSeparadorRol.setVisibility(View.VISIBLE);
                mTextViewRol.setText(R.string.text_valor_rol_organizador);
                break;
            case ASISTENTE_NORMAL:
                mTextInputLyRol.setVisibility(View.VISIBLE);
                mViewSeparadorRol.setVisibility(View.VISIBLE);
                mTextViewRol.setText(R.string.text_valor_rol_asistente);
                mostrarModoAsistencia(asistencia);
                break;
        }
    }

    private void mostrarModoAsistencia(RegistroAsistencia asistencia) {
        // Only called after one of the rows was chosen; a mode with no case keeps its previous
        // visibility and text.
        switch (asistencia.getModoAsistencia()) {
            case MODO_ASISTENCIA_DESCONOCIDO:
                mTextInputLyModo.setVisibility(View.GONE);
                mViewSeparadorModo.setVisibility(View.GONE);
                break;
            case MODO_ASISTENCIA_PRESENCIAL:
                mTextInputLyModo.setVisibility(View.VISIBLE);
                mViewSeparadorModo.setVisibility(View.VISIBLE);
                mTextViewModo.setText(R.string.text_valor_modo_presencial);
                break;
            case MODO_ASISTENCIA_A_DISTANCIA:
                mTextInputLyModo.setVisibility(View.VISIBLE);
                mViewSeparadorModo.setVisibility(View.VISIBLE);
                mTextViewModo.setText(R.string.text_valor_modo_remoto);
                break;
        }
    }

    @SuppressLint("LogNotTimber")
    @Override
    public void onMapReady(@NotNull GoogleMap googleMap) {
        try {
            mGoogleMap = googleMap;
            // A separate observer is added only once the map exists; LiveData hands the current
            // record to a new observer, so a record set before the map was ready is still drawn.
            new ViewModelProvider(requireActivity(),
                    ViewModelFactory.getInstance(requireActivity().getApplication())).get(AsistenciaResumenViewModel.class)
                    .getAsistenciaObservable().observe(getViewLifecycleOwner(), asistencia -> {
                Ubicacion ubicacion = asistencia.getUbicacion();

                if (ubicacion != null) {
                    mUbicacionLayout.setVisibility(View.VISIBLE);
                    mostrarPosicionEnMapa(ubicacion);
                } else {
                    mUbicacionLayout.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            // The map is then left empty; the exception is only logged.
            Log.e(TAG, e.getMessage());
        }
    }

    private void mostrarPosicionEnMapa(Ubicacion localizacion) {
        LatLng currentPos = new LatLng(localizacion.getLatitud(), localizacion.getLongitud());
        int currentMapType = GoogleMap.MAP_TYPE_NORMAL;
        mGoogleMap.setMapType(currentMapType);
        // Clearing first stops a re-emitted record from stacking markers and circles.
        mGoogleMap.clear();

        // Zoom 18 is street level; bearing 0 and tilt 0 give a flat, north-up view.
        CameraPosition cameraPosition = CameraPosition.builder().target(currentPos).zoom(18).bearing(0).tilt(0)
                .build();

        mGoogleMap.addMarker(new MarkerOptions().position(currentPos).title("Asistencia registrada"));

        // The fill is ARGB with a low alpha, giving a faint blue disc; the radius in metres is the
        // horizontal accuracy, so it shows how uncertain the position is.
        CircleOptions optionsA = new CircleOptions().center(currentPos).strokeColor(Color.TRANSPARENT)
                .fillColor(0x120000ff)
                .radius(localizacion.getExactitudHorizontal());

        mGoogleMap.addCircle(optionsA);
        // moveCamera jumps without animation, so the view is placed at once.
        mGoogleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    private void consultarAsistenciasEvento(String eventId) {

        // Saved before the load so the success handler of the enrolled-users request can pass it
        // on.
        mEventIdConsultado = eventId;
        mAutoViewModel.consultarInscritosEvento(eventId);
        // The first tap registers the observer; later taps only start a new load, which the
        // existing observer handles.
        observarInscritosEvento(eventId);
    }

    private void observarAsistenciasEvento() {
        // Skips adding a second observer, which would navigate twice on one success.
        if (mAutoViewModel.getAsistenciasEvento().hasActiveObservers()) {
            return;
        }
        mAutoViewModel.getAsistenciasEvento().observe(
                getViewLifecycleOwner(),
                response -> {
                    switch (response.status) {
                        case LOADING:
                            ((MainActivity) requireActivity()).showLoading(R.string.text_rotulo_espera);
                            break;
                        case SUCCESS:
                            ((MainActivity) requireActivity()).hideLoading();
                            // Navigation waits for attendances to load, so the attendees screen
                            // opens with data ready.
                            NavController navController = Navigation.findNavController(requireView());
                            navController.navigate(R.id.action_navigation_resumen_to_navigation_asistentes_evento);
                            break;
                        case ERROR:
                            ((MainActivity) requireActivity()).showError(response.message, ErrorType.ERROR);
                            break;

                    }
                });
    }


    private void observarInscritosEvento(String eventId) {
        // Guards against duplicate observers; each would start its own attendance load on every
        // success.
        if (mAutoViewModel.getInscritosEvento().hasActiveObservers()) {
            return;
        }
        mAutoViewModel.getInscritosEvento().observe(
                getViewLifecycleOwner(),
                response -> {
                    switch (response.status) {
                        case LOADING:
                            ((MainActivity) requireActivity()).showLoading(R.string.text_rotulo_espera);
                            break;
                        case SUCCESS:
                            ((MainActivity) requireActivity()).hideLoading();
                            // Second step of the chain: the attendance load starts only after the
                            // enrolled users arrive, using the latest tapped event id.
                            mAutoViewModel.consultarAsistenciasEvento(mEventIdConsultado);
                            // Registers the attendance observer, once, after its load is
                            // requested, so the LOADING and SUCCESS states reach it.
                            observarAsistenciasEvento();
                            break;
                        case ERROR:
                            ((MainActivity) requireActivity()).showError(response.message, ErrorType.ERROR);
                            break;

                    }
                });
    }
}
