/*
 * Lets the user record attendance by hand: they pick an existing activity (topic) from a dropdown,
 * or create a new one, and add notes that the camera screen can also fill from a QR code.
 * onCreateView binds the views and restores the choice kept in the activity-scoped
 * AsistenciaManualViewModel. onActivityCreated starts loading the topic list and uses it to fill
 * the dropdown. Picking an item keeps an ActividadManualElegida both here and in the ViewModel.
 * The attend button checks that choice and the notes, creates the new topic first when needed,
 * then passes topic and notes to AsistenciaAutoViewModel and opens the confirmation screen.
 */
package es.seldatro.android.asistencia.ui.manual;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.google.android.material.textfield.TextInputLayout;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.adapter.topicinfo.ItemListaConCabecera;
import es.seldatro.android.asistencia.adapter.topicinfo.ItemTopicCabecera;
import es.seldatro.android.asistencia.adapter.topicinfo.ItemTopicDatos;
import es.seldatro.android.asistencia.adapter.topicinfo.TipoItemLista;
import es.seldatro.android.asistencia.adapter.topicinfo.TopicInfoArrayAdapter;
import es.seldatro.android.asistencia.databinding.AsistenciaManualFragmentBinding;
import es.seldatro.android.asistencia.modelo.Topic;
import es.seldatro.android.asistencia.ui.main.MainActivity;
import es.seldatro.android.asistencia.ui.utils.ErrorType;
import es.seldatro.android.asistencia.ui.utils.SoftKeyboard;
import es.seldatro.android.asistencia.viewmodel.AsistenciaAutoViewModel;
import es.seldatro.android.asistencia.viewmodel.AsistenciaManualViewModel;
import es.seldatro.android.asistencia.viewmodel.CameraXViewModel;
import es.seldatro.android.asistencia.viewmodel.ViewModelFactory;
import es.seldatro.android.commons.ui.ColorViewModel;
import es.seldatro.android.commons.utils.livedata.Evento;
import es.seldatro.android.commons.utils.livedata.Status;

import java.util.ArrayList;
import java.util.List;

public class AsistenciaManualFragment extends Fragment {

    private TextView mTextViewObservaciones;
    private Button mBotonAsistir;
    private AsistenciaManualViewModel mViewModel;
    private AutoCompleteTextView mTextViewActividades;
    private TextInputLayout mTextInputActividades;
    private ColorViewModel colorViewModel;
    /**
     * Current choice; null means nothing is chosen and blocks the attend button. It is copied into
     * the ViewModel so it survives the view being rebuilt.
     */
    AsistenciaManualViewModel.ActividadManualElegida mActividadManualElegida;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AsistenciaManualFragmentBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.asistencia_manual_fragment, container, false);

        View root = binding.getRoot();
        // Activity-scoped so the colors match other screens; the same instance is handed to the
        // dropdown adapter.
        colorViewModel = new ViewModelProvider(requireActivity()).get(ColorViewModel.class);

        binding.setColorViewModel(colorViewModel);

        // Needed so LiveData used by the layout bindings updates while the view is alive.
        binding.setLifecycleOwner(getViewLifecycleOwner());

        // Scoped to the activity, so the list and the kept choice outlive this fragment's view,
        // for example while the camera screen is open.
        mViewModel = new ViewModelProvider(requireActivity(),
                ViewModelFactory.getInstance(requireActivity().getApplication())).get(AsistenciaManualViewModel.class);

        mActividadManualElegida =mViewModel.getActividadManualElegida();
        mTextInputActividades = root.findViewById(R.id.text_ly_actividades_manual);
        mTextViewActividades = root.findViewById(R.id.autoCompleteTextViewActividades);

        // Refills the field with the kept name after coming back to this screen.
        if (mActividadManualElegida!=null)
            mTextViewActividades.setText(mActividadManualElegida.getNombreNuevaActividad());

        mTextViewObservaciones = root.findViewById(R.id.text_observaciones_manual);
        // Registered here so a QR read on the camera screen reaches the notes field once this view
        // is shown again.
        observarLecturaNotasEventoQR();

        AppCompatImageView botonCamaraNotas = root.findViewById(R.id.button_camara_notas_profesor_manual);
        botonCamaraNotas.setOnClickListener(view -> {
            SoftKeyboard.hideKeyboardFrom(requireContext(), view);
            Navigation.findNavController(requireView()).navigate(R.id.action_navigation_manual_to_cameraXLivePreviewFragment);
        });
        // Hides the camera button when AsistenciaAutoViewModel reports that QR reading of
        // organizer notes is turned off.
        if (new ViewModelProvider(requireActivity(),
                ViewModelFactory.getInstance(requireActivity().getApplication()))
                .get(AsistenciaAutoViewModel.class).esLecturaQRNotasProfesorDesactivada())
            botonCamaraNotas.setVisibility(View.GONE);

        mBotonAsistir = root.findViewById(R.id.buttonAsistenciaManual);
        configurarBotonAsistir();

        configurarSelectorActividades();

        return root;
    }

    private void configurarSelectorActividades() {
        mTextViewActividades.setOnItemClickListener((adapter,arg1,pos,arg3) -> {
            // Cleared first, so a click on anything that is not an ItemListaConCabecera leaves
            // nothing chosen.
            mActividadManualElegida=null;
            Object objeto = adapter.getItemAtPosition(pos);
            if (objeto instanceof ItemListaConCabecera) {
                mTextInputActividades.setHintEnabled(false);
                //si es un elemento de cabecera se activan los datos para dar de alta un nuevo topic
               if (((ItemListaConCabecera) objeto).getViewType() == TipoItemLista.ITEM_LISTA_CABECERA.getValue()) {
                   // For the header the choice starts empty and reaches the ViewModel only once
                   // the bottom sheet returns a non-empty name.
                   mActividadManualElegida=new AsistenciaManualViewModel.ActividadManualElegida();
                    solicitarDatosNuevaActividad();
                } else {
                    // Every item that is not the header is cast to ItemTopicDatos, matching what
                    // convertirTopicsAUI builds.
                    ItemTopicDatos itemTopicDatos = ((ItemTopicDatos) objeto);
                    mActividadManualElegida=new AsistenciaManualViewModel.ActividadManualElegida(itemTopicDatos.getTopic(),itemTopicDatos.getNombre());
                    mTextInputActividades.setHelperText(itemTopicDatos.getInfo());
                    // Kept in the ViewModel so the name is shown again when the view is rebuilt.
                    mViewModel.setActividadManualElegida(mActividadManualElegida);
                }

            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // LOADING shows the wait overlay; SUCCESS hides it and fills the dropdown. Other states
        // leave the screen as it is.
        mViewModel.getListaActividadesObservable().observe(getViewLifecycleOwner(), recursoTopics -> {
            if (recursoTopics.status == Status.LOADING) {
                ((MainActivity) requireActivity()).showLoading(R.string.text_rotulo_espera);
            } else if (recursoTopics.status == Status.SUCCESS) {
                ((MainActivity) requireActivity()).hideLoading();
                mostrarListaActividades(recursoTopics.data);
            }
        });

        // Called after the observer is attached, so the result of this load reaches it.
        mViewModel.leerListaActividades();
    }

    private void configurarBotonAsistir() {
        mBotonAsistir.setOnClickListener(view -> {
            SoftKeyboard.hideKeyboardFrom(requireContext(), view);
            onBotonAsistirClicked();

        });
    }

    private void mostrarListaActividades(List<Topic> listaTopics) {
        TopicInfoArrayAdapter adapter = new TopicInfoArrayAdapter(requireContext(),
                R.layout.flat_topic_layout,
                convertirTopicsAUI(listaTopics),
                colorViewModel);

        mTextViewActividades.setAdapter(adapter);
    }

    /**
     * Builds the dropdown items in list order. Example: three topics with creation allowed give
     * four items, with the header at position 0.
     */
    private List<ItemListaConCabecera> convertirTopicsAUI(List<Topic> listaTopics) {
        List<ItemListaConCabecera> result = new ArrayList<>();
        if (mViewModel.esCreacionNuevaActividadPermitida())
            result.add( new ItemTopicCabecera());
        for (Topic topic : listaTopics) {
            result.add(new ItemTopicDatos(topic));
        }
        return result;
    }

    private void observarLecturaNotasEventoQR() {
        CameraXViewModel cameraXViewModel = new ViewModelProvider(requireActivity()).get(CameraXViewModel.class);
        // Skips registration while the QR LiveData already has an active observer, so extra views
        // do not add duplicates.
        if (cameraXViewModel.getCodigoQRLeidoObservable().hasActiveObservers())
            return;

        cameraXViewModel.getCodigoQRLeidoObservable().observe(getViewLifecycleOwner(), this::observadorNotasEventoQR);
    }

    private void observadorNotasEventoQR(Evento<String> stringEvento) {
        // A null or empty result is ignored, so the existing notes stay untouched.
        String codigoQR = stringEvento.getContenidoSiEventoNoProcesado();
        if (codigoQR != null && codigoQR.length() > 0)
            mTextViewObservaciones.setText(codigoQR);
    }

    /**
     * Checks run in order: a choice exists, then the notes, then new topic versus existing one.
     * Any failure shows an error and stops.
     */
    private void onBotonAsistirClicked() {

        if (mActividadManualElegida==null) {
            ((MainActivity) requireActivity()).showError(getString(R.string.text_error_topic_unknown), ErrorType.ERROR);
            return;
        }

        // Notes are checked before any topic is created, so missing mandatory notes never leave a
        // new topic behind.
        if (!sonNotasCorrectas(mTextViewObservaciones.getText().toString())) {
            ((MainActivity) requireActivity()).showError(getString(R.string.text_encabezado_notas_asistencia),
                    getString(R.string.error_notas_obligatorias), ErrorType.WARNING, null);
            return;
        }

        //Crear una actividad si no existe
        if (mActividadManualElegida.esElegidaNuevaActividad()) {
            // Reads the name from the text field, not the kept name, so edits made after the
            // bottom sheet are used. An empty field ends in the unknown-topic error.
            String nombreActividad = mTextViewActividades.getText().toString();
            if (mActividadManualElegida.esElegidaNuevaActividad() && nombreActividad.length() > 0) {
                //se guardará en el ViewModel
                mViewModel.crearNuevaActividadManual(nombreActividad);
                // The flow continues in the SUCCESS branch of this observer once the new topic
                // exists.
                observarNuevaActividad();
            } else {
                ((MainActivity) requireActivity()).showError(getString(R.string.text_error_topic_unknown), ErrorType.ERROR);
            }
        } else {
            // An existing topic goes straight to confirmation.
            confirmarNuevoEventoEnActividad();
        }

    }

    private void confirmarNuevoEventoEnActividad() {

        AsistenciaAutoViewModel asistenciaAutoViewModel = new ViewModelProvider(requireActivity(),
                ViewModelFactory.getInstance(requireActivity().getApplication()))
                .get(AsistenciaAutoViewModel.class);

        // Hands over the chosen topic and the notes as they are at the moment of the click.
        asistenciaAutoViewModel.iniciarNuevoEventoAsistenciaManual(mActividadManualElegida.getActividadElegida(),
                mTextViewObservaciones.getText().toString());

        Navigation.findNavController(requireView()).navigate(R.id.action_navigation_manual_to_navigation_confirmacion_evento);
    }


    private void observarNuevaActividad() {
        // Adds at most one active observer, so repeated clicks do not stack duplicate handlers.
        if (mViewModel.getNuevaActividadCreada().hasActiveObservers())
            return;

        mViewModel.getNuevaActividadCreada().observe(getViewLifecycleOwner(), recursoNuevoTopic -> {
            switch (recursoNuevoTopic.status) {
                case LOADING:
                    ((MainActivity) requireActivity()).showLoading(R.string.text_rotulo_espera);
                    break;
                case ERROR:
                    ((MainActivity) requireActivity()).showError(recursoNuevoTopic.message, ErrorType.ERROR);
                    break;
                case SUCCESS:
                    ((MainActivity) requireActivity()).hideLoading();
                    // Turns the choice into an existing topic holding the returned data. A later
                    // click then confirms directly and does not create the topic again.
                    mActividadManualElegida.setEsElegidaNuevaActividad(false);
                    mActividadManualElegida.setActividadElegida(recursoNuevoTopic.data);
                    mViewModel.setActividadManualElegida(mActividadManualElegida);
                    confirmarNuevoEventoEnActividad();
                    break;
            }
        });
    }


    private void solicitarDatosNuevaActividad() {
        // The bottom sheet is shown through MainActivity, so nothing happens while the fragment is
        // detached.
        if (getActivity() == null)
            return;

        ((MainActivity) getActivity()).showEditableBottomSheet(getString(R.string.text_rotulo_nueva_actividad),
                getString(R.string.nombre_actividad),
                (title) -> {
                    // A null or empty name from the sheet changes nothing, so the choice keeps
                    // whatever it held before.
                    if (title != null && !title.isEmpty()) {
                        mActividadManualElegida.setEsElegidaNuevaActividad(true);
                        mActividadManualElegida.setNombreNuevaActividad(title);
                        mTextViewActividades.setText(title);
                        mViewModel.setActividadManualElegida(mActividadManualElegida);
                    }
                });
    }

    /**
     * Example: if the organizer requires notes and the text is "", this returns false and a
     * warning is shown. If notes are not required it returns true for any text.
     */
    private boolean sonNotasCorrectas(String notasObservaciones) {


        AsistenciaAutoViewModel asistenciaAutoViewModel = new ViewModelProvider(requireActivity(),
                ViewModelFactory.getInstance(requireActivity().getApplication()))
                .get(AsistenciaAutoViewModel.class);

        // si no hay restricción de notas del organizador, dar por correcto el dato
       return !asistenciaAutoViewModel.sonNotasAsistenciaOrganizadorObligatorias()||
               !notasObservaciones.isEmpty();
    }
}
