/*
 * Shows a 24-hour time picker dialog whose title stays fixed while the time changes. newInstance
 * stores the callback and a copy of the initial time, establecerTitulo sets the title resource,
 * and onCreateDialog reads hour and minute from the stored time to open the dialog. obtenerHora
 * turns the picked hour and minute back into a Date.
 */
package es.seldatro.android.asistencia.ui.suceso;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TimePicker;

import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;
import java.util.Date;

@SuppressWarnings("NullableProblems")
public class TimePickerFragment extends DialogFragment {

  private Date mHora;
  private TimePickerDialog.OnTimeSetListener mListener;
  /**
   * String resource for the title; it stays 0 unless establecerTitulo is called before the dialog
   * is created.
   */
  private int mTituloVentana;

  static TimePickerFragment newInstance(TimePickerDialog.OnTimeSetListener listener,
                                        Date hora) {
    TimePickerFragment fragment = new TimePickerFragment();
    fragment.setListener(listener);
    fragment.setHora(hora);
    return fragment;
  }

  void establecerTitulo(@StringRes int resourceString) {
    mTituloVentana = resourceString;
  }

  public void setListener(TimePickerDialog.OnTimeSetListener listener) {
    mListener = listener;
  }

  private void setHora(Date hora) {
    // Copied so that later changes to the caller's Date do not move this dialog's initial time.
    mHora = hora == null ? null : (Date)hora.clone();
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(mHora);
    int hora = calendar.get(Calendar.HOUR_OF_DAY);
    int minutos = calendar.get(Calendar.MINUTE);

    SeldatroTimePickerDialog timePickerDialog = new SeldatroTimePickerDialog(requireActivity(), mListener, hora, minutos,
            true);

    timePickerDialog.setPermanentTitle(mTituloVentana);


    return timePickerDialog;
  }

  static Date obtenerHora(int hora, int minuto) {
    Calendar calendar = Calendar.getInstance();
    // Clearing to epoch millis 0 first leaves seconds and milliseconds at zero, so two results
    // differ only by hour and minute; for example 14 and 30 give 14:30:00.000 on that day in the
    // default zone.
    calendar.setTimeInMillis(0);
    calendar.set(Calendar.HOUR_OF_DAY, hora);
    calendar.set(Calendar.MINUTE, minuto);
    return calendar.getTime();
  }

  // Diálogo que mantiene el título fijado aunque cambie la hora seleccionada
  private static class SeldatroTimePickerDialog extends TimePickerDialog {
    private int mTitle;

    SeldatroTimePickerDialog(Context context, OnTimeSetListener listener, int hora, int minuto, boolean is24HourView) {
      super(context, listener, hora, minuto, is24HourView);
    }

    void setPermanentTitle(@StringRes int id) {
      mTitle = id;

      setTitle(mTitle);
    }

    @Override
    public void onTimeChanged(TimePicker view, int hora, int minutos) {
      super.onTimeChanged(view, hora, minutos);
      // The parent call runs first, and then the stored title is set again so it replaces whatever
      // the parent showed.
      setTitle(mTitle);
    }
  }
}
