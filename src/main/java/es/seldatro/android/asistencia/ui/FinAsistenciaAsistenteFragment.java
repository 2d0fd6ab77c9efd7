/*
 * Shows the attendee the details of the attendance mark they just registered, and returns them to
 * the welcome screen with either the Accept button or the system back key. onCreate registers the
 * back handler. onCreateView inflates the data-binding layout, attaches the activity-wide colour
 * ViewModel, wires the button, and fills the text fields from the activity-scoped
 * AsistenciaAutoViewModel. The registration is read once with getValue rather than observed, so
 * the screen shows whatever that ViewModel held when the view was inflated and never refreshes
 * afterwards.
 */
package es.seldatro.android.asistencia.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.databinding.FragmentFinAsistenciaAsistenteBinding;
import es.seldatro.android.asistencia.modelo.EventInfo;
import es.seldatro.android.asistencia.modelo.Member;
import es.seldatro.android.asistencia.viewmodel.AsistenciaAutoViewModel;
import es.seldatro.android.asistencia.viewmodel.ViewModelFactory;
import es.seldatro.android.commons.ui.ColorViewModel;
import es.seldatro.android.commons.utils.livedata.Resource;
import es.seldatro.android.commons.utils.livedata.Status;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class FinAsistenciaAsistenteFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The callback is registered in onCreate with this fragment as lifecycle owner, so the
        // dispatcher uses it only while the fragment is started and drops it when the fragment is
        // destroyed.
        configurarBotonAtras();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        FragmentFinAsistenciaAsistenteBinding binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_fin_asistencia_asistente, container, false);

        // Scoping to the activity returns the same instance other screens of that activity use,
        // which is how this screen sees colours and results set before navigating here.
        ColorViewModel colorViewModel = new ViewModelProvider(requireActivity())
                .get(ColorViewModel.class);

        binding.setColorViewModel(colorViewModel);
        // Without a lifecycle owner, LiveData expressions in the layout would not update; the
        // view's owner stops them when the view is destroyed.
        binding.setLifecycleOwner(getViewLifecycleOwner());

        AsistenciaAutoViewModel viewModel = new ViewModelProvider(requireActivity(),
                        ViewModelFactory.getInstance(requireActivity().getApplication()))
                .get(AsistenciaAutoViewModel.class);

        View root = binding.getRoot();
        Button botonAceptar = root.findViewById(R.id.id_button_aceptar_asistencia_alumno);

        configurarBotonAceptar(botonAceptar);

        // This is a one-time read: for any status other than SUCCESS, the fields keep the text
        // they were inflated with.
        Resource<EventInfo> registro = viewModel.getRegistroAlumno().getValue();
        if (registro.status == Status.SUCCESS) {
            mostrarRegistroAsistencia(root, registro.data);
        }

        return root;
    }

    private void configurarBotonAtras() {
        // Passing true enables the callback at once, so pressing back runs this navigation instead
        // of the default pop of the back stack.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Navigation.findNavController(requireView())
                        .navigate(R.id.action_navigation_fin_asistencia_alumno_to_navigation_bienvenida_alumno);
            }
        };

        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    private void configurarBotonAceptar(Button botonAceptar) {
        // Accept uses the same action as back, so both ways out lead to the welcome screen.
        botonAceptar.setOnClickListener(view -> Navigation.findNavController(requireView())
                .navigate(R.id.action_navigation_fin_asistencia_alumno_to_navigation_bienvenida_alumno));
    }

    private void mostrarRegistroAsistencia(View rootView, EventInfo marcajeInfo) {
        TextView nombreActividad = rootView.findViewById(R.id.id_textView_nombre_actividad_asistencia_alumno);
        TextView infoActividad = rootView.findViewById(R.id.id_textView_info_actividad_asistencia_alumno);
        TextView organizador = rootView.findViewById(R.id.id_textView_organizador_actividad_asistencia_alumno);
        TextView fecha = rootView.findViewById(R.id.id_textView_fecha_asistencia_alumno);
        TextView hora = rootView.findViewById(R.id.id_textView_hora_asistencia_alumno);

        nombreActividad.setText(marcajeInfo.getTopic().getNombre());
        infoActividad.setText(marcajeInfo.getTopic().getInfo());

        Member member = marcajeInfo.getTopic().getMember();
        // The organiser line is the localized role label, then ": ", then the member's full name.
        organizador.setText(getString(R.string.text_valor_rol_organizador) + ": " + member.getNombreCompleto());

        // The same server timestamp is formatted twice in the device's default locale: first as a
        // day/month/four-digit-year date, then as a 24-hour hour:minute time.
        fecha.setText(new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(marcajeInfo.getServerTime()));
        hora.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(marcajeInfo.getServerTime()));
    }
}
