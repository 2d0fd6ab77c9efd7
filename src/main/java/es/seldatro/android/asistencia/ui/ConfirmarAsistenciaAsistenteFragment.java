/*
 * Shows the topic, info and organiser of the in-progress event and registers the attendee's
 * attendance when they tap the button. If the organiser enabled notes, a dialog collects them
 * first, either typed or read from a QR code through the camera screen; the scanned result comes
 * back through CameraXViewModel and reopens the dialog prefilled. Next, locationIPEnabled decides
 * whether the current location is fetched or whether asistirAEvento runs at once. An AtomicBoolean
 * lets only one registration run at a time. The flag is cleared when the registration resolves, or
 * immediately when there is no event, and success navigates to the end-of-attendance screen.
 */
package es.seldatro.android.asistencia.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.databinding.FragmentConfirmarAsistenciaAsistenteBinding;
import es.seldatro.android.asistencia.modelo.EventInfoBase;
import es.seldatro.android.asistencia.modelo.Member;
import es.seldatro.android.asistencia.modelo.Ubicacion;
import es.seldatro.android.asistencia.ui.auto.AttendanceNotesDialogFragment;
import es.seldatro.android.asistencia.ui.main.MainActivity;
import es.seldatro.android.asistencia.ui.ubicacion.UtilidadesBaseFragment;
import es.seldatro.android.asistencia.ui.utils.ErrorType;
import es.seldatro.android.asistencia.viewmodel.AsistenciaAutoViewModel;
import es.seldatro.android.asistencia.viewmodel.CameraXViewModel;
import es.seldatro.android.asistencia.viewmodel.LocationViewModel;
import es.seldatro.android.asistencia.viewmodel.ViewModelFactory;
import es.seldatro.android.commons.ui.ColorViewModel;
import es.seldatro.android.commons.utils.livedata.Evento;
import es.seldatro.android.commons.utils.livedata.Resource;
import es.seldatro.android.commons.utils.livedata.Status;
import es.seldatro.android.commons.utils.log.CrashLogger;

import java.util.concurrent.atomic.AtomicBoolean;

public class ConfirmarAsistenciaAsistenteFragment extends UtilidadesBaseFragment
{

    private static final String TAG = "Asistencia";

    private LocationViewModel mLocationModel;

    private AsistenciaAutoViewModel mViewModel;

    // Flag para no permitir más intentos de asistencia en marcha
    private AtomicBoolean mAsistenciaEnMarcha;

    /**
     * The three text views are filled only by mostrarDatosActividad, from the in-progress event.
     */
    private TextView mTexViewNombreActividad;

    private TextView mTextViewInfoActividad;

    private TextView mTextViewOrganizadorActividad;

    /**
     * Read once per view creation; it decides whether attendance goes through the location query
     * or is registered without a location.
     */
    private Boolean locationIPEnabled;

    /**
     * Notes submitted from the dialog; cleared on every tap and read by asistirAEvento when it
     * sends the registration.
     */
    private String mNotasAsistencia;

    /**
     * The flag is created in onCreate, not onCreateView, so it keeps its value when the view is
     * destroyed and rebuilt, for example on return from the camera screen.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        mAsistenciaEnMarcha = new AtomicBoolean(false);
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        FragmentConfirmarAsistenciaAsistenteBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_confirmar_asistencia_asistente, container, false);
        binding.setColorViewModel(new ViewModelProvider(requireActivity()).get(ColorViewModel.class));
        binding.setLifecycleOwner(getViewLifecycleOwner());

        // Activity-scoped, so the in-progress event set on earlier screens is readable here.
        mViewModel = new ViewModelProvider(requireActivity(),
                ViewModelFactory.getInstance(requireActivity().getApplication())).get(AsistenciaAutoViewModel.class);
        this.locationIPEnabled = mViewModel.locationIPEnabled();

        mLocationModel = new ViewModelProvider(requireActivity()).get(LocationViewModel.class);

        View vista = binding.getRoot();

        mTexViewNombreActividad = vista.findViewById(R.id.id_textView_nombre_topic_confirmacion2);

        mTextViewInfoActividad = vista.findViewById(R.id.id_textView_info_topic_confirmacion2);

        mTextViewOrganizadorActividad = vista.findViewById(R.id.id_textView_organizador_actividad);

        // Mostrar la info de la actividad
        mostrarDatosActividad();

        // Configurar botón de asistir
        Button botonAsistir = vista.findViewById(R.id.id_button_asistir_alumno);
        configurarBotonAsistir(botonAsistir);

        return vista;
    }

    @Override
    public void onViewCreated( @NonNull View view, @Nullable Bundle savedInstanceState )
    {
        super.onViewCreated( view, savedInstanceState );

        // Registering here means the observer is attached again each time the view is rebuilt,
        // which is how a QR value read on the camera screen reaches this fragment.
        observarLecturaNotasEventoQR();
    }

    /**
     * Only non-null, non-empty content opens the notes dialog, prefilled with the scanned text.
     */
    private void observarLecturaNotasEventoQR()
    {
        LiveData<Evento<String>> observable = new ViewModelProvider(requireActivity()).get(CameraXViewModel.class)
                .getCodigoQRLeidoObservable();


        // Comprobar que no tenga observadores
        if( !observable.hasActiveObservers())
        {
            observable.observe( getViewLifecycleOwner(), valor ->
            {
                String contenido = valor.getContenidoSiEventoNoProcesado();
                if(contenido != null && contenido.length() > 0)
                    mostrarDialogoObservaciones( contenido );
            });
        }
    }

    /**
     * The tap either opens the notes dialog, whose submit callback continues the flow, or goes
     * straight on to the location query or the registration without a location.
     */
    private void configurarBotonAsistir(Button boton)
    {
        boton.setOnClickListener( view -> {

            // Resetear cualquier dato ya esté en la variable
            mNotasAsistencia = null;

            // Si se han activado las notas de asistencia por el organizador
            if(mViewModel.sonNotasAsistenciaAlumnoActivadas())
            {
                mostrarDialogoObservaciones(null);
            }
            else
            {
                // Si la ubicación está habilitada
                if (locationIPEnabled) {
                    consultarUbicacion();
                } else {
                    asistirAEvento(null);
                }
            }

        });
    }

    private void consultarUbicacion()
    {
        mLocationModel.consultarUbicacionActualAsync();
        observarUbicacionActual();
    }

    /**
     * Reads the current value synchronously; the texts are filled only when the resource is
     * SUCCESS with non-null data. The organiser line is built as the role label, ": ", and the
     * full name, for example "<label>: Ana Ruiz".
     */
    private void mostrarDatosActividad()
    {
        // Obtenemos el recurso con el evento en curso
        Resource recurso = (Resource) mViewModel.getEventoEnCursoObservable().getValue();

        if( recurso != null && recurso.status == Status.SUCCESS)
        {
            EventInfoBase evento = (EventInfoBase) recurso.data;
            if(evento != null)
            {
                mTexViewNombreActividad.setText(evento.getTopic().getNombre());
                mTextViewInfoActividad.setText(evento.getTopic().getInfo());
                Member organizador = evento.getTopic().getMember();

                String textoOrganizador = getString(R.string.text_valor_rol_organizador)
                        + ": " + organizador.getNombreCompleto();
                mTextViewOrganizadorActividad.setText(textoOrganizador);
            }
        }
    }



    /**
     * compareAndSet lets exactly one caller through. The first call moves false to true and
     * proceeds; a call made while the flag is true only logs. When no successful event is
     * available, the flag is reset so that a later tap can try again.
     */
    private void asistirAEvento(Ubicacion ubicacion)
    {

        if( mAsistenciaEnMarcha.compareAndSet(false, true))
        {
            Log.d(TAG, "Se procede a registrar la asistencia al evento en la ubicación: " + ubicacion );

            // Obtenemos el recurso con el evento en curso
            Resource recurso = (Resource) mViewModel.getEventoEnCursoObservable().getValue();

            if( recurso != null && recurso.status == Status.SUCCESS)
            {
                mViewModel.asistirAsistenteAuto( (EventInfoBase) recurso.data, ubicacion, mNotasAsistencia );
                observarAsistenciaAlumno();
            }
            else
            {
                mAsistenciaEnMarcha.set(false);
            }
        }
        else
        {
            Log.e( TAG, "Ya se encuentra un proceso de asitencia en marcha");
        }
    }

    /**
     * While the flag is set, only this observer clears it: on ERROR, which also shows the message,
     * and on SUCCESS, which also hides the wait dialog and moves to the end-of-attendance screen.
     */
    private void observarAsistenciaAlumno()
    {
        // Comprobar si ya existe algún observador
        if( !mViewModel.getRegistroAlumno().hasActiveObservers())
        {
            if( getViewLifecycleOwner() == null)
                CrashLogger.getInstance().exception(TAG, "No hay una vista correcta");
            mViewModel.getRegistroAlumno().observe( getViewLifecycleOwner(), recurso -> {
                switch (recurso.status)
                {
                    case LOADING:
                        ((MainActivity)requireActivity()).showLoading(R.string.text_rotulo_espera);
                        break;
                    case ERROR:
                        mAsistenciaEnMarcha.set(false);
                        ((MainActivity)requireActivity()).showError(recurso.message,ErrorType.ERROR);
                        break;
                    case SUCCESS:
                        mAsistenciaEnMarcha.set(false);
                        ((MainActivity)requireActivity()).hideLoading();
                        // Ir a la vista de fin de asistencia alumno
                        NavController navegacion = Navigation.findNavController(requireView());
                        navegacion.navigate( R.id.action_navigation_confirmar_asistencia_alumno_to_navigation_fin_asistencia_alumno );
                        break;
                }
            });
        }
    }

    /**
     * The dialog is prefilled only when external notes, such as a QR read, are given. Submitting
     * stores the notes and continues exactly like a tap without notes. Asking for a QR code opens
     * the camera preview, whose result returns through observarLecturaNotasEventoQR.
     */
    private void mostrarDialogoObservaciones(String notasAsistenciaOrigenExterno)
    {
        AttendanceNotesDialogFragment dialogo = AttendanceNotesDialogFragment.newInstance();

        // Si se han proporcionado notasAsistencia de origen externo
        if(notasAsistenciaOrigenExterno != null)
            dialogo.setNotasAsistenciaOrigenExterno(notasAsistenciaOrigenExterno);

        dialogo.setOnAttendanceNotesListener(new AttendanceNotesDialogFragment.OnAttendanceNotesListener() {
            @Override
            public void onNotesSubmit(String notesSubmit) {

                // Almacenar notas introducidas por el asistente de asistencia
                mNotasAsistencia = notesSubmit;

                // Si la ubicación está activa
                if (locationIPEnabled) {
                    consultarUbicacion();
                } else {
                    asistirAEvento(null);
                }

            }

            @Override
            public void onQRCodeRequest() {
                // Navegar a la vista de lectura de QR
                NavController navegacion = Navigation.findNavController(requireView());
                navegacion.navigate( R.id.action_navigation_confirmar_asistencia_asistente_to_cameraXLivePreviewFragment );

            }
        });

        dialogo.show(requireActivity().getSupportFragmentManager(), "dialog");

    }


    /**
     * An observer is added only when there is none at all: hasObservers also counts inactive ones,
     * so a repeated query does not stack observers. Without a view, getViewLifecycleOwner cannot
     * be used, so the method returns early. SUCCESS keeps the observer attached; while a
     * registration is running, a repeated delivery is absorbed by the mAsistenciaEnMarcha check.
     */
    private void observarUbicacionActual()
    {
        LiveData<Resource<Ubicacion>> obervable = mLocationModel.getUbicacionObservable();

        // Comprobar si ya existe algún observador
        Boolean yaTieneObservador = obervable.hasObservers();

        Boolean yaTieneObservadorActivo = obervable.hasActiveObservers();


        if( !yaTieneObservador && !yaTieneObservadorActivo)
        {
            // Si la vista es nula no seguir
            if(getView() == null)
            return;

            Log.d(TAG, "Se añade un nuevo observador de la ubicación actual");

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
                            // The permission outcome returns through onPermisosUbicacionConcedidos
                            // or onPermisosUbicacionRechazados.
                            solicitarPermisosUbicacion(locationIPEnabled);
                        }
                        else if( ubicacionResource.message != null
                                && ubicacionResource.message.equals("UbicacionNoHabilitada"))
                        {
                            solicitarActivacionUbicacionDispositivo();
                        }
                        else
                        {
                            ((MainActivity)requireActivity()).hideLoading();
                            // Any other location error still registers attendance, without a
                            // location.
                            asistirAEvento(null);
                        }
                        break;
                    case SUCCESS:
                        // Ubicación obtenida
                        ((MainActivity)requireActivity()).hideLoading();
                        asistirAEvento(ubicacionResource.data);
                        break;
                }
            });
        }
        else
            Log.d(TAG, "La ubicación ya tiene observadores activos");

    }


    /**
     * Once permissions are granted, the location query is restarted, and its observer completes
     * the registration.
     */
    @Override
    protected void onPermisosUbicacionConcedidos()
    {
        // Se vuelve a consultar la ubicación
        consultarUbicacion();

    }

    /**
     * If the user refuses permissions, attendance is still registered, without a location.
     */
    @Override
    protected void onPermisosUbicacionRechazados()
    {
        // Registrar la asistencia sin ubicación
        asistirAEvento(null);
    }

    /**
     * After device location is switched on, the same query and observer path runs again.
     */
    @Override
    protected void onUbicacionActivada()
    {
        consultarUbicacion();
    }

    /**
     * If location stays off, attendance is registered without one.
     */
    @Override
    protected void onUbicacionDesactivada()
    {
        // Registrar la asistencia sin ubicación
        asistirAEvento(null);
    }

}
