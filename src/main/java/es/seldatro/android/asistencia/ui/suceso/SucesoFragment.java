/*
 * Edits one event's start and end time, weekdays and info text, keeping all of it in a
 * TimetableViewModel shared through the activity. onCreateView only binds the views;
 * onActivityCreated then gets the view model, observes the event to show its times, observes
 * warnings to show errors, and observes the change event that returns to the timetable. It fills
 * the initial values before attaching the listeners. Times are edited with two chained pickers,
 * start then end, and both are sent in one call; the menu's save action asks the view model to
 * store the event.
 */
package es.seldatro.android.asistencia.ui.suceso;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.databinding.SucesoFragmentBinding;
import es.seldatro.android.asistencia.modelo.suceso.Suceso;
import es.seldatro.android.asistencia.ui.main.MainActivity;
import es.seldatro.android.asistencia.ui.utils.ErrorType;
import es.seldatro.android.asistencia.viewmodel.TimetableViewModel;
import es.seldatro.android.commons.ui.ColorViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SucesoFragment extends Fragment {

  private TimetableViewModel mViewModel;

  private CheckBox lunes;
  private CheckBox martes;
  private CheckBox miercoles;
  private CheckBox jueves;
  private CheckBox viernes;
  private CheckBox sabado;
  private CheckBox domingo;
  private EditText mEditTextHoraInicio;
  private EditText mEditTextHoraFin;
  private EditText mEditTextInfo;

  /**
   * Start time picked in the first dialog, kept until the end dialog returns; only the start
   * callback writes it and only the end callback reads it.
   */
  private Date mHoraInicio;

  /**
   * One listener shared by all seven checkboxes; whichever box changes, it rebuilds the whole day
   * list.
   */
  private final CompoundButton.OnCheckedChangeListener mDiaSemanaListener = this::setCheckBoxesDiaSemana;

  public View onCreateView(@NonNull LayoutInflater inflater,
                           ViewGroup container, Bundle savedInstanceState) {
    SucesoFragmentBinding binding = DataBindingUtil.inflate(inflater,R.layout.suceso_fragment, container, false);

    // Referencia al dato de seguimiento de color de modalidad
    ColorViewModel colorViewModel = new ViewModelProvider(requireActivity()).get(ColorViewModel.class);
    // Enlace a la actualización en ciclo de vida del color de modalidad
    binding.setColorViewModel(colorViewModel);
    // Needed so the colour bindings in the layout follow the LiveData of the view model.
    binding.setLifecycleOwner(getViewLifecycleOwner());

    View root = binding.getRoot();

    mEditTextHoraInicio = root.findViewById(R.id.id_et_hora_inicio_suceso);
    // Tapping either time field opens the start dialog first; the end dialog follows from its
    // callback.
    mEditTextHoraInicio.setOnClickListener(view -> mostrarDialogoCambioHoraInicial());

    mEditTextHoraFin = root.findViewById(R.id.id_et_hora_fin_suceso);
    mEditTextHoraFin.setOnClickListener(view -> mostrarDialogoCambioHoraInicial());

    mEditTextInfo = root.findViewById(R.id.id_et_info_suceso);

    lunes = root.findViewById(R.id.checkBoxSucesoLunes);
    martes = root.findViewById(R.id.checkBoxSucesoMartes);
    miercoles = root.findViewById(R.id.checkBoxSucesoMiercoles);
    jueves = root.findViewById(R.id.checkBoxSucesoJueves);
    viernes = root.findViewById(R.id.checkBoxSucesoViernes);
    sabado = root.findViewById(R.id.checkBoxSucesoSabado);
    domingo = root.findViewById(R.id.checkBoxSucesoDomingo);

    // Habilitar uso del menú de acciones para esta ventana
    setHasOptionsMenu(true);

    return root;
  }

  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    mViewModel = new ViewModelProvider(requireActivity()).get(TimetableViewModel.class);
    // Each new event emission rewrites both time fields through mostrarSuceso.
    mViewModel.getSucesoObservable().observe(getViewLifecycleOwner(), this::mostrarSuceso);

    // Observamos avisos y errores
    mViewModel.getAvisosUI()
            .observe(getViewLifecycleOwner(), (event -> {
              // A null result is skipped, so no error is shown for it.
              TimetableViewModel.EstadoAvisos res = event.getContenidoSiEventoNoProcesado();
              if (res != null) {
                String errorMsg = null;

                if (res == TimetableViewModel.EstadoAvisos.HORA_INCORRECTA) {
                  errorMsg = this.getString(R.string.selected_time_not_allowed_error);
                }
                else if (res == TimetableViewModel.EstadoAvisos.COLISION_HORARIOS) {
                  // The name of the colliding activity is appended in quotes, for example "<error
                  // text> 'Name'".
                  errorMsg = this.getString(R.string.text_overlapping_time_error) + " '" + mViewModel.getNombreActividadColision() + "'";
                }

                // Mostramos el error
                if (errorMsg != null) {
                  ((MainActivity) requireActivity()).showError(errorMsg, ErrorType.ERROR);
                }
              }
            }));


    // Observamos un cambio en la entidad base de datos
    mViewModel.getEventoCambioSucesoObservable()
            .observe(getViewLifecycleOwner(), (event -> {
              // Navigation happens only here, after the view model reports the stored change, not
              // when the save action is tapped.
              if (event.getContenidoSiEventoNoProcesado() != null) {
                // Se ha detectado la inserción/actualización de datos en la entidad sucesos, por lo tanto volvemos a la ventana del horario
                Navigation.findNavController(requireView()).navigate(R.id.action_navigation_suceso_to_navigation_timetable);
              }
            }));

    // Cargamos los datos iniciales
    mEditTextInfo.setText(mViewModel.getInfoSuceso());

    // Days are checked here, before the listeners are attached below, so these setChecked calls do
    // not send the same list back to the view model.
    mostrarDiasSemana(mViewModel.getDiasSemana());

    // Actualizamos el valor de los textos
    mEditTextInfo.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Método pedido por la interfaz
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Every keystroke copies the full text into the view model, so it holds the current text
        // at save time.
        mViewModel.setInfoSuceso(charSequence.toString());
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Método pedido por la interfaz
      }
    });

    // Observamos los cambios en los ckeck de los dias de la semana
    lunes.setOnCheckedChangeListener(mDiaSemanaListener);
    martes.setOnCheckedChangeListener(mDiaSemanaListener);
    miercoles.setOnCheckedChangeListener(mDiaSemanaListener);
    jueves.setOnCheckedChangeListener(mDiaSemanaListener);
    viernes.setOnCheckedChangeListener(mDiaSemanaListener);
    sabado.setOnCheckedChangeListener(mDiaSemanaListener);
    domingo.setOnCheckedChangeListener(mDiaSemanaListener);

  }

  private void mostrarSuceso(Suceso suceso) {
    // 24-hour format with two-digit fields, for example 9:05 shows as "09:05".
    SimpleDateFormat formatoHoraCorto = new SimpleDateFormat("HH:mm", Locale.getDefault());
    mEditTextHoraInicio.setText(formatoHoraCorto.format(suceso.getHoraInicio()));
    mEditTextHoraFin.setText(formatoHoraCorto.format(suceso.getHoraFin()));
  }

  private void mostrarDialogoCambioHoraInicial() {
    Suceso suceso = mViewModel.getSuceso();
    // The picked hour and minute become a Date and the end dialog opens right away; if the start
    // dialog is cancelled, nothing is stored.
    TimePickerFragment timePickerFragment = TimePickerFragment.newInstance((view1, hora, minuto) -> {
      mHoraInicio = TimePickerFragment.obtenerHora(hora, minuto);
      mostrarDialogoCambioHoraFinal();
    }, suceso.getHoraInicio());

    timePickerFragment.establecerTitulo(R.string.text_titulo_hora_inicio_suceso);
    // Both dialogs use the same fragment tag.
    timePickerFragment.show(requireActivity().getSupportFragmentManager(), "datePicker");
  }

  private void mostrarDialogoCambioHoraFinal() {
    Suceso suceso = mViewModel.getSuceso();
    TimePickerFragment timePickerFragment = TimePickerFragment.newInstance((view1, hora, minuto) -> {
      Date horaFin = TimePickerFragment.obtenerHora(hora, minuto);
      // Start from the first dialog and end from this one go to the view model together in one
      // call.
      mViewModel.setHoraInicioFin(mHoraInicio, horaFin);
    }, suceso.getHoraFin());

    timePickerFragment.establecerTitulo(R.string.text_titulo_hora_fin_suceso);
    timePickerFragment.show(requireActivity().getSupportFragmentManager(), "datePicker");
  }


  /**
   * Days are stored as one-letter codes L, M, X, J, V, S, D; for example ["L", "X"] checks Monday
   * and Wednesday only.
   */
  private void mostrarDiasSemana(List<String> diasSemana) {
    lunes.setChecked(diasSemana.contains("L"));
    martes.setChecked(diasSemana.contains("M"));
    miercoles.setChecked(diasSemana.contains("X"));
    jueves.setChecked(diasSemana.contains("J"));
    viernes.setChecked(diasSemana.contains("V"));
    sabado.setChecked(diasSemana.contains("S"));
    domingo.setChecked(diasSemana.contains("D"));
  }

  /* ***********************************************************************************
   * Implementación del menú de acción
   */
  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.aceptar_app_bar_menu, menu);
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public boolean onOptionsItemSelected(@NonNull MenuItem item) {
    int itemId = item.getItemId();

    if (itemId == R.id.action_guardar_suceso) {
      // Only asks the view model to save; the screen stays until the change event is observed.
      mViewModel.guardarSuceso();
      return true;
    }
    else {
      // Other items, such as the up button, go to the default handling.
      return super.onOptionsItemSelected(item);
    }
  }

  /**
   * Example: with only Monday checked, unchecking it gives an empty list and isChecked false, so
   * the box is checked again; that re-check calls this method with true, the list becomes ["L"]
   * and is sent to the view model.
   */
  private void setCheckBoxesDiaSemana(CompoundButton checkBox, boolean isChecked) {
    ArrayList<String> diasSemana = new ArrayList<>();

    if (lunes.isChecked()) diasSemana.add("L");
    if (martes.isChecked()) diasSemana.add("M");
    if (miercoles.isChecked()) diasSemana.add("X");
    if (jueves.isChecked()) diasSemana.add("J");
    if (viernes.isChecked()) diasSemana.add("V");
    if (sabado.isChecked()) diasSemana.add("S");
    if (domingo.isChecked()) diasSemana.add("D");

    // Al menos un día de la semana debe quedar marcado
    if (!isChecked && diasSemana.size() == 0)
      checkBox.setChecked(true);
    else
      mViewModel.setDiasSemana(diasSemana);
  }
}
