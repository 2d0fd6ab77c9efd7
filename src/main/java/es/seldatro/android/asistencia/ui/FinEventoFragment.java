/*
 * Shows the organiser a summary of an event that has just been closed: the activity name, its
 * schedule info, the number of attendees and the organiser. onCreateView looks up the four text
 * views into fields and gets the activity-scoped AsistenciaAutoViewModel. It then reads the
 * closed-event wrapper once, unwraps it with getContenido and fills the fields only when the
 * resource reports SUCCESS. The Accept button and the system back key both navigate to the same
 * "auto" destination, which is registered in onCreate for back.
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
import es.seldatro.android.asistencia.databinding.FragmentFinEventoBinding;
import es.seldatro.android.asistencia.modelo.EventInfoBase;
import es.seldatro.android.asistencia.modelo.Member;
import es.seldatro.android.asistencia.viewmodel.AsistenciaAutoViewModel;
import es.seldatro.android.asistencia.viewmodel.ViewModelFactory;
import es.seldatro.android.commons.ui.ColorViewModel;
import es.seldatro.android.commons.utils.livedata.Evento;
import es.seldatro.android.commons.utils.livedata.Resource;
import es.seldatro.android.commons.utils.livedata.Status;

public class FinEventoFragment extends Fragment {

    /**
     * These view fields are assigned in onCreateView before mostrarEventoCerrado runs, which
     * depends on them. They refer to the current view only and are not cleared when it is
     * destroyed.
     */
    TextView mNombreActividad;
    TextView mInfoActividad;
    AsistenciaAutoViewModel mViewModel;
    TextView mNumeroAsistentes;
    TextView mOrganizador;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        configurarBotonAtras();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        FragmentFinEventoBinding binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_fin_evento, container, false);

        ColorViewModel colorViewModel = new ViewModelProvider(requireActivity())
                .get(ColorViewModel.class);

        binding.setColorViewModel(colorViewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        View root = binding.getRoot();
        mNombreActividad = root.findViewById(R.id.id_textView_nombre_actividad_fin_evento);
        mInfoActividad = root.findViewById(R.id.id_textView_info_actividad_fin_evento);
        mNumeroAsistentes = root.findViewById(R.id.id_textView_numero_asistentes_fin_evento);
        mOrganizador = root.findViewById(R.id.id_textView_organizador_fin_evento);

        mViewModel = new ViewModelProvider(requireActivity(),
                        ViewModelFactory.getInstance(requireActivity().getApplication()))
                .get(AsistenciaAutoViewModel.class);

        // A single read of the LiveData's current value, not an observation, so later changes to
        // the closed event do not reach this screen.
        Evento<Resource<EventInfoBase>> resourceEvento = mViewModel.getEventoCerrado()
                .getValue();
        Resource<EventInfoBase> eventoCerrado = resourceEvento.getContenido();
        mostrarEventoCerrado(eventoCerrado);

        Button buttonAceptar = root.findViewById(R.id.id_button_aceptar_fin_evento);
        configurarBotonAceptar(buttonAceptar);

        return root;
    }

    private void configurarBotonAtras() {
        // Enabled from creation, so back always goes to the "auto" destination instead of
        // returning to the previous screen.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Navigation.findNavController(requireView())
                        .navigate(R.id.action_navigation_fin_evento_to_navigation_auto);
            }
        };

        // Tied to this fragment's lifecycle, so the handler is removed when the fragment is
        // destroyed and does not outlive it.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    private void configurarBotonAceptar(Button buttonCrearNuevoEvento) {
        // Accept performs the same navigation as back, giving one destination for leaving this
        // summary.
        buttonCrearNuevoEvento.setOnClickListener(view -> {
            Navigation.findNavController(requireView())
                    .navigate(R.id.action_navigation_fin_evento_to_navigation_auto);
        });
    }

    private void mostrarEventoCerrado(Resource<EventInfoBase> eventoCerrado) {
        // A LOADING or ERROR resource leaves every field as inflated; no message is shown for
        // those states.
        if (eventoCerrado.status == Status.SUCCESS) {
            mNombreActividad.setText(eventoCerrado.data.getTopic().getNombre());
            // The second line uses getInfoHorarioTopic from the event itself, not the topic's
            // plain info text.
            mInfoActividad.setText(eventoCerrado.data.getInfoHorarioTopic());
            // The count is joined to a localized label with a space; a count of 12 becomes "12 "
            // followed by that label.
            String numeroAsistentesTexto = eventoCerrado.data.getNumeroAsistentes() + " "
                    + getString(R.string.rotulo_asistentes);
            mNumeroAsistentes.setText(numeroAsistentesTexto);

            Member member = eventoCerrado.data.getTopic().getMember();
            // Same "label: full name" format the attendee screen uses for the organiser.
            String organizadorTexto = getString(R.string.text_valor_rol_organizador)
                    + ": "
                    + member.getNombreCompleto();
            mOrganizador.setText(organizadorTexto);
        }
    }
}
