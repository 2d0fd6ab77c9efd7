/*
 * Displays one activity (topic) taken from a shared TimetableViewModel: its name, optional info
 * text, optional start and end dates, and its list of sucesos. The view model's topic LiveData
 * drives mostrarDetallesTopic, which refills every widget and rebuilds the list adapter. A second
 * LiveData carries warning events. Editing the dates runs two chained picker dialogs, start then
 * end, and only the end dialog's callback sends both dates to the view model. Adding or editing a
 * suceso first prepares the view model and then navigates to the suceso screen, which gets the
 * same activity-scoped view model.
 */
package es.seldatro.android.asistencia.ui.timetable;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.adapter.sucesos.SucesosAdapter;
import es.seldatro.android.asistencia.databinding.TimetableFragmentBinding;
import es.seldatro.android.asistencia.modelo.Topic;
import es.seldatro.android.asistencia.modelo.suceso.Suceso;
import es.seldatro.android.asistencia.ui.main.MainActivity;
import es.seldatro.android.asistencia.ui.utils.ErrorType;
import es.seldatro.android.asistencia.viewmodel.TimetableViewModel;
import es.seldatro.android.commons.ui.ColorViewModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TimetableFragment extends Fragment {

    private TimetableViewModel mViewModel;
    private ColorViewModel colorViewModel;

    //Componentes UI
    private TextView mTextNombreAsignatura;
    private EditText mEditTextFechaInicio;
    private EditText mEditTextFechaFin;
    private SwitchMaterial mSwitchFechas;
    private CompoundButton.OnCheckedChangeListener mSwitchFechasListener;
    private RecyclerView mRecyclerViewSucesos;
    private LinearLayout mLayoutInfoAsignatura;
    private TextView mTextInfoAsignatura;
    private View mDivisorInfoAsignatura;
    private ConstraintLayout mPanelAyuda;
    private TextView mTextViewCabeceraSucesos;

    private SucesosAdapter mSucesosAdapter;
    /**
     * Start date picked in the first dialog, held until the end dialog's callback sends both dates
     * on; it is null until the first pick.
     */
    private Date mNuevaFechaInicio;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        //Creamos el objeto que pondrá en vida los elementos UI.
        TimetableFragmentBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.timetable_fragment,
                container,
                false);

        //Obtenemos esquema de color
        colorViewModel = new ViewModelProvider(requireActivity()).get(ColorViewModel.class);

        binding.setColorViewModel(colorViewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        View root = binding.getRoot();


        mTextNombreAsignatura = root.findViewById(R.id.id_texto_nombre_asignatura_agenda);
        mEditTextFechaInicio = root.findViewById(R.id.id_et_fecha_inicio_agenda);
        // mSwitchFechas is read only when the field is tapped, and by then it has been assigned
        // below. While the switch is off, taps on the date fields do nothing.
        mEditTextFechaInicio.setOnClickListener(view -> {
            if(mSwitchFechas.isChecked()){
                mostrarDialogoCambioFechaInicial();
            }
        });
        mEditTextFechaFin = root.findViewById(R.id.id_et_fecha_fin_agenda);
        // Both date fields start the same sequence: the start-date picker first, then the end-date
        // picker.
        mEditTextFechaFin.setOnClickListener(view -> {
            if(mSwitchFechas.isChecked()){
                mostrarDialogoCambioFechaInicial();
            }
        });

        ImageView btnAdd = root.findViewById(R.id.id_image_add_timetable);
        btnAdd.setOnClickListener(view-> annadirNuevoSuceso());

        mSwitchFechas = root.findViewById(R.id.id_switch_fecha_inicio_fin_agenda);

        // Kept in a field so mostrarFechasTopic can detach this same instance and attach it again.
        mSwitchFechasListener = (compoundButton, isChecked) -> cambioSwitchFechasTopic(isChecked);

        mSwitchFechas.setOnCheckedChangeListener(mSwitchFechasListener);

        mLayoutInfoAsignatura = root.findViewById(R.id.id_info_actividad);
        mTextInfoAsignatura = root.findViewById(R.id.id_texto_info_actividad);
        mDivisorInfoAsignatura = root.findViewById(R.id.divider_info_actividad);
        mPanelAyuda = root.findViewById(R.id.panel_aviso_actividad_sin_sucesos);
        mTextViewCabeceraSucesos = root.findViewById(R.id.id_text_cabecera_sucesos);
        configRecyclerView(root);

        // Casts the host to MainActivity to change the action bar title.
        MainActivity actividadPrincipal = (MainActivity) requireActivity();

        actividadPrincipal.cambiarTituloActionBar(R.string.title_topic);

        return root;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Scoped to the activity, so the suceso screen reached by navigation works on the same
        // selection and the same list.
        mViewModel = new ViewModelProvider(requireActivity()).get(TimetableViewModel.class);

        mViewModel.obtenerTopicObservable().observe(getViewLifecycleOwner(),
                this::mostrarDetallesTopic);

        mViewModel.getAvisosUI().observe(getViewLifecycleOwner(), evento -> {
            // Only content that the event wrapper returns as unprocessed is acted on; a null
            // result shows nothing.
            TimetableViewModel.EstadoAvisos estadoAvisos = evento.getContenidoSiEventoNoProcesado();
            if(estadoAvisos != null){
                mostrarMensajeAviso(estadoAvisos);
            }
        });
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Makes the current adapter rebind its rows, so they are redrawn for the new
        // configuration.
        mSucesosAdapter.notifyDataSetChanged();
    }

    private void configRecyclerView(View root){
        //Configuramos la vista para mostrar los sucesos
        mRecyclerViewSucesos = root.findViewById(R.id.recyclerViewSuceso);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerViewSucesos.setLayoutManager(layoutManager);
        // This first adapter has no click listeners. actualizarListaSucesos replaces it once a
        // topic arrives.
        mSucesosAdapter = new SucesosAdapter(this.colorViewModel);
        mRecyclerViewSucesos.setAdapter(mSucesosAdapter);

    }

    private void mostrarMensajeAviso(TimetableViewModel.EstadoAvisos estado){

        // SIN_AVISO and LISTA_SUCESOS_VACIA only switch the empty-list panel, while the other two
        // states show an error through the activity.
        if(estado == TimetableViewModel.EstadoAvisos.SIN_AVISO){
            mostrarAyudaListaVacia(false);
        }
        else if(estado == TimetableViewModel.EstadoAvisos.LISTA_SUCESOS_VACIA){
            mostrarAyudaListaVacia(true);
        }
        else if(estado == TimetableViewModel.EstadoAvisos.FECHA_INCORRECTA){
            ((MainActivity) requireActivity()).showError(
                    getString(R.string.selected_date_not_allowed_error),
                    ErrorType.ERROR);
        }
        else if(estado == TimetableViewModel.EstadoAvisos.COLISION_HORARIOS){

            // The colliding activity's name is read from the view model when the warning arrives
            // and is appended in quotes.
            String aviso = getString(R.string.text_overlapping_time_error) + " '" +
                    mViewModel.getNombreActividadColision() + "'";
            ((MainActivity) requireActivity()).showError(aviso, ErrorType.ERROR);
        }

    }

    private void editarSuceso(Suceso suceso){
        // The suceso is stored in the shared view model before navigating, so the destination
        // screen can find it there.
        mViewModel.establecerSuceso(suceso);
        NavController navController = Navigation.findNavController(requireView());
        navController.navigate(R.id.action_navigation_timetable_to_navigation_suceso);
    }

    private final View.OnClickListener mSucesosOnClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v){
            // Row position of the tapped view. The view model looks this index up in its own list,
            // so the adapter's order must match the view model's order.
            int position = mRecyclerViewSucesos.getChildLayoutPosition(v);
            //Obtenemos el suceso seleccionado por el usuario a través de su posición. El adapter no
            //conoce la implementación de su array interno. El ViewModel nos procura el acceso
            //a esta información.
            Suceso sucesoAEditar = mViewModel.obtenerSucesoAEditar(position);
            editarSuceso(sucesoAEditar);
        }
    };

    private final SucesosAdapter.OnOpcionesClickListener mOpcionesSucesoOnClickListener =
            this::configPopUpMenu;

    private void actualizarListaSucesos(List<Suceso> sucesos){
        // A fresh adapter is built on every update, and both listeners are attached again. The
        // help panel then shows only when the list has no items.
        mSucesosAdapter = new SucesosAdapter(colorViewModel);
        mSucesosAdapter.establecerSucesos(sucesos);
        mSucesosAdapter.setOnClickListener(mSucesosOnClickListener);
        mSucesosAdapter.setOpcionesOnClickListener(mOpcionesSucesoOnClickListener);
        mRecyclerViewSucesos.setAdapter(mSucesosAdapter);
        mostrarAyudaListaVacia(sucesos.size() == 0);
    }

    private void mostrarAyudaListaVacia(boolean esAyudaVisible){
        if(esAyudaVisible){
            // INVISIBLE rather than GONE, so the hidden views keep their place in the layout.
            mTextViewCabeceraSucesos.setVisibility(View.INVISIBLE);
            mRecyclerViewSucesos.setVisibility(View.INVISIBLE);
            mPanelAyuda.setVisibility(View.VISIBLE);
        }
        else{
            mTextViewCabeceraSucesos.setVisibility(View.VISIBLE);
            mRecyclerViewSucesos.setVisibility(View.VISIBLE);
            mPanelAyuda.setVisibility(View.INVISIBLE);
        }
    }

    private void mostrarDetallesTopic(Topic topic){

        //Establecemos el nombre de la actividad
        mTextNombreAsignatura.setText(topic.getNombre());

        //Establecemos las fechas de la actividad
        mostrarFechasTopic(topic);

        //Si disponemos de datos de tutoría se muestran en la ui
        if(topic.getInfo() != null && topic.getInfo().length() > 0){
            // A null or empty info text hides both the info block and its divider with GONE, so
            // they take up no space.
            mLayoutInfoAsignatura.setVisibility(View.VISIBLE);
            mTextInfoAsignatura.setText(topic.getInfo());
            mDivisorInfoAsignatura.setVisibility(View.VISIBLE);
        }
        else{
            mLayoutInfoAsignatura.setVisibility(View.GONE);
            mDivisorInfoAsignatura.setVisibility(View.GONE);
        }

        //Actualizamos la lista de sucesos
        actualizarListaSucesos(topic.getSucesos());
    }

    private void mostrarFechasTopic(Topic topic){
        // The listener is detached so that setChecked below does not call cambioSwitchFechasTopic
        // and send the displayed state back to the view model as if the user had toggled it.
        mSwitchFechas.setOnCheckedChangeListener(null);
        if(topic.tieneFechasDefinidas()){
            mEditTextFechaInicio.setText(formateoFecha(topic.getFechaInicio()));
            mEditTextFechaFin.setText(formateoFecha(topic.getFechaFin()));
            mSwitchFechas.setChecked(true);
        }
        else{
            //TODO extraer a recurso
            mEditTextFechaInicio.setText("-");
            mEditTextFechaFin.setText("-");
            mSwitchFechas.setChecked(false);
        }
        mSwitchFechas.setOnCheckedChangeListener(mSwitchFechasListener);
    }


    private String formateoFecha(Date fecha){
        String formatoFecha = "dd/MM/yyyy";
        // A new formatter is built on each call, using the device locale. For example, day 5 of
        // the third month prints as "05/03/" followed by the four-digit year.
        SimpleDateFormat format = new SimpleDateFormat(formatoFecha, Locale.getDefault());
        return format.format(fecha);
    }

    private void mostrarDialogoCambioFechaInicial(){
        Date fechaInicio = mViewModel.obtenerFechaInicio();
        // With no stored start date, the picker opens on the current day.
        if(fechaInicio == null){
            fechaInicio = Calendar.getInstance().getTime();
        }
        DatePickerFragment datePicker =
                DatePickerFragment.newInstance((view, year, month, dayOfMonth) -> {
                    // The pick is converted to local midnight and stored, and the end-date dialog
                    // opens. If the user cancels the first dialog, this listener does not run and
                    // nothing changes.
                    mNuevaFechaInicio = DatePickerFragment.obtenerFecha(year, month, dayOfMonth);
                    mostrarDialogoCambioFechaFinal();
                },
                fechaInicio);

        datePicker.establecerTitulo(R.string.text_titulo_fecha_inicio_agenda);
        datePicker.show(requireActivity().getSupportFragmentManager(), "datePicker");
    }


    private void mostrarDialogoCambioFechaFinal(){

        Date fechaFin = mViewModel.obtenerFechaFin();
        // With no stored end date, the picker opens on the current day.
        if(fechaFin == null){
            fechaFin = Calendar.getInstance().getTime();
        }

        DatePickerFragment fechaSelector
                = DatePickerFragment.newInstance((view, year, month, dayOfMonth) -> {
                   Date nuevaFechaFin = DatePickerFragment.obtenerFecha(year,
                           month, dayOfMonth);
                   // This is the only place either date reaches the view model: the start date
                   // held from the first dialog and this end date go in one call.
                   mViewModel.establecerFechasActividad(mNuevaFechaInicio, nuevaFechaFin);
                    },
                fechaFin);

        fechaSelector.establecerTitulo(R.string.text_titulo_fecha_fin_agenda);
        fechaSelector.show(requireActivity().getSupportFragmentManager(), "datePicker");
    }


    private void annadirNuevoSuceso(){
        // A new suceso is prepared in the view model, then the app navigates to the same screen
        // used for editing.
        mViewModel.crearNuevoSuceso();
        NavController navController = Navigation.findNavController(requireView());
        navController.navigate(R.id.action_navigation_timetable_to_navigation_suceso);
    }

    private void configPopUpMenu(View view, int posicion){
        PopupMenu popup = new PopupMenu(requireActivity(),
                view,
                Gravity.END);
        popup.getMenuInflater().inflate(R.menu.popup_menu_suceso, popup.getMenu());
        // The handler ignores which menu item was chosen. It deletes the suceso at the row
        // position captured when the menu was built.
        popup.setOnMenuItemClickListener(item -> {
            mViewModel.borrarSuceso(posicion);
            return true;
        });
        popup.show();
    }

    private void cambioSwitchFechasTopic(boolean isChecked){
        // Switching on asks the view model to enable dates for the activity; switching off removes
        // them.
        if(isChecked){
            mViewModel.habilitarNuevasFechasActividad();
        }
        else{
            mViewModel.eliminarFechasActividad();
        }
    }
}
