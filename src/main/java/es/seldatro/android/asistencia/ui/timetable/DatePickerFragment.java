/*
 * Shows a date-picker dialog set to a given date and hands the chosen year, month and day to a
 * listener supplied by the caller. Callers build it with newInstance, may set a window title with
 * establecerTitulo, and then show it. onCreateDialog reads those stored fields only when the
 * dialog is built. The nested dialog re-applies the title after every date change. obtenerFecha
 * turns the listener's three numbers back into a Date at local midnight.
 */
package es.seldatro.android.asistencia.ui.timetable;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;
import java.util.Date;

public class DatePickerFragment extends DialogFragment {

    /**
     * Date the picker opens on, stored as its own copy.
     */
    private Date mFecha;
    private DatePickerDialog.OnDateSetListener mListener;
    private int mTituloVentana;

    /**
     * Instancia un objeto DatePickerFragment el cual permite mantener la aplcación actualizada
     * con el ciclo de vida del cuadro de diálogo.
     *
     * @param listener  Clase que permite comunicar al DatePickerFragment con su padre
     * @param fecha Fecha que se presentará por defecto en el selector
     */
    static DatePickerFragment newInstance(DatePickerDialog.OnDateSetListener listener,
                                          Date fecha){
        DatePickerFragment nuevoSelectorFecha = new DatePickerFragment();
        nuevoSelectorFecha.setListener(listener);
        nuevoSelectorFecha.setFecha(fecha);
        return nuevoSelectorFecha;
    }


    void establecerTitulo(int tituloVentana){
        mTituloVentana = tituloVentana;
    }

    public void setListener(DatePickerDialog.OnDateSetListener listener){
        this.mListener = listener;
    }

    private void setFecha(Date fecha){
        // Stores a clone so that later changes to the caller's Date object do not move the
        // picker's starting date.
        mFecha = fecha == null ? null : (Date) fecha.clone();
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Splits the stored date into the separate fields the dialog constructor takes; the month
        // stays zero-based, as Calendar returns it.
        final Calendar calendario = Calendar.getInstance();
        calendario.setTime(mFecha);
        int anho = calendario.get(Calendar.YEAR);
        int mes = calendario.get(Calendar.MONTH);
        int dia_del_mes = calendario.get(Calendar.DAY_OF_MONTH);


        SeldatroDatePickerDialog dialogSeleccionFechas = new SeldatroDatePickerDialog(requireActivity(),
                mListener,
                anho,
                mes,
                dia_del_mes);
        // Set after construction so the nested dialog keeps the title id and can re-apply it
        // whenever the date changes.
        dialogSeleccionFechas.setPermanentTitle(mTituloVentana);
        return dialogSeleccionFechas;
    }


    /**
     * Diálogo de selección de fecha que mantiene su título aunque cambie la fecha elegida.
     */
    private static class SeldatroDatePickerDialog extends DatePickerDialog {

        private int mTitle;


        SeldatroDatePickerDialog(@NonNull Context context,
                              @Nullable OnDateSetListener callBack,
                              int year,
                              int monthOfYear,
                              int dayOfMonth) {
            super(context, callBack, year, monthOfYear, dayOfMonth);
        }

        void setPermanentTitle(int titulo){
            this.mTitle = titulo;
            setTitle(titulo);
        }

        @Override
        public void onDateChanged(DatePicker view, int year, int month, int day) {
            // The superclass handler may rewrite the title as the date changes, so the fixed title
            // is set again right after it.
            super.onDateChanged(view, year, month, day);
            setTitle(mTitle);
        }
    }

    static Date obtenerFecha(int year, int month, int dayOfMonth){
        Calendar calendario = Calendar.getInstance();
        // Starts from the epoch instead of the current instant, so fields not set below carry no
        // leftover from the time of the call. For example, (y, 0, 15) gives January 15 of year y
        // at 00:00 local time.
        calendario.setTimeInMillis(0);
        calendario.set(Calendar.YEAR, year);
        calendario.set(Calendar.MONTH, month);
        calendario.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        calendario.set(Calendar.HOUR_OF_DAY, 0);
        calendario.set(Calendar.MINUTE, 0);
        return calendario.getTime();
    }
}
