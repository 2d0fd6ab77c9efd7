/*
 * Shows a list of Suceso entries in a RecyclerView, one calendar_layout row each, with the weekday
 * names, optional info text and a start-end time range. The caller supplies the list through
 * establecerSucesos, plus optional listeners for the whole row and for the options icon.
 * onBindViewHolder reads both listeners on every bind. Weekday codes pass through
 * getNombresDiasSemana, which maps each code with abreviaturaDiaACadena. Colors come from the
 * ColorViewModel's current palette at bind time.
 */
package es.seldatro.android.asistencia.adapter.sucesos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.modelo.suceso.Suceso;
import es.seldatro.android.commons.ui.ColorPalette;
import es.seldatro.android.commons.ui.ColorViewModel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SucesosAdapter extends RecyclerView.Adapter<SucesosAdapter.SucesoViewHolder> {

    /**
     * Starts as an empty list so that getItemCount and binding work before establecerSucesos is
     * called.
     */
    private List<Suceso> dataSet = new ArrayList<>();

    private View.OnClickListener mOnClickListener;

    private OnOpcionesClickListener mOpcionesOnClickListener;

    /**
     * This adapter only reads the palette's current value on each bind and does not observe it for
     * changes.
     */
    private ColorViewModel colorViewModel;

    public SucesosAdapter(ColorViewModel colorViewModel) {
        this.colorViewModel = colorViewModel;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public void setOpcionesOnClickListener(OnOpcionesClickListener onClickListener) {
        mOpcionesOnClickListener = onClickListener;
    }

    /**
     * Keeps a reference to the caller's list rather than a copy and makes no notify call. Later
     * edits to that list, together with the caller's own notify calls, decide what is shown.
     */
    public void establecerSucesos(List<Suceso> sucesos) {
        dataSet = sucesos;
    }

    /**
     * Looks up the row's views once per inflated row, so later binds reuse these references
     * instead of searching the layout again.
     */
    static class SucesoViewHolder extends RecyclerView.ViewHolder {

        TextView textViewSucesoDiaSemana;

        TextView textViewSucesoInfo;

        TextView textViewSucesoIntervaloHoras;

        AppCompatImageView imageViewOpciones;

        SucesoViewHolder(View itemView) {
            super(itemView);

            textViewSucesoDiaSemana = itemView.findViewById(R.id.textViewSucesoDiaSemana);
            textViewSucesoInfo = itemView.findViewById(R.id.textViewSucesoInfo);
            textViewSucesoIntervaloHoras = itemView.findViewById(R.id.textViewSucesoIntervaloHoras);
            imageViewOpciones = itemView.findViewById(R.id.imageViewOpcionesSuceso);
        }
    }

    @NonNull
    @Override
    public SucesoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.calendar_layout, parent, false);

        return new SucesoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SucesoViewHolder holder, final int position) {
        // Any view of the row supplies the context needed to resolve the weekday string resources.
        Context context = holder.imageViewOpciones.getContext();

        Suceso suceso = dataSet.get(position);

        String diasSemanaSuceso = getNombresDiasSemana(context, suceso.getDiasSemana());
        holder.textViewSucesoDiaSemana.setText(diasSemanaSuceso);

        // Null and empty info both hide the text view with GONE, so the row collapses instead of
        // leaving a blank line. VISIBLE is set again because the holder may be recycled from a row
        // that hid it.
        if (suceso.getInfo() != null && !suceso.getInfo().isEmpty()) {
            holder.textViewSucesoInfo.setText(suceso.getInfo());
            holder.textViewSucesoInfo.setVisibility(View.VISIBLE);
        } else {
            holder.textViewSucesoInfo.setVisibility(View.GONE);
        }

        // HH:mm uses a 24-hour clock, so a start of 9:05 and an end of 17:30 show as "09:05 -
        // 17:30".
        DateFormat shf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        String infoHoras = shf.format(suceso.getHoraInicio()) + " - " + shf.format(suceso.getHoraFin());
        holder.textViewSucesoIntervaloHoras.setText(infoHoras);

        // When no palette is available yet, the text and icon keep whatever colors the recycled
        // view already had.
        @Nullable ColorPalette colorPalette = colorViewModel.getColorPalette().getValue();
        if(colorPalette != null) {
            int textColor = colorPalette.getTextDefault();
            int iconColor = colorPalette.getIconDefault();
            holder.textViewSucesoIntervaloHoras.setTextColor(textColor);
            holder.imageViewOpciones.setColorFilter(iconColor);
        }

        // The listener is only set when one exists; a null listener leaves any listener already on
        // the recycled row.
        if (mOnClickListener != null) {
            holder.itemView.setOnClickListener(mOnClickListener);
        }

        // Set on every bind so that the click reports the position this row was bound with. The
        // listener field is checked at click time, so a listener set after binding still receives
        // clicks.
        holder.imageViewOpciones.setOnClickListener(view -> {
            if (mOpcionesOnClickListener != null) {
                mOpcionesOnClickListener.onClick(view, position);
            }
        });
    }

    /**
     * Joins the day names with ", " in list order. The separator is appended before the name is
     * checked, so ["L", "Q"] gives the Monday name followed by ", " and nothing else. An empty
     * list gives an empty string.
     */
    private static String getNombresDiasSemana(@NonNull Context context, List<String> diasSemana) {
        StringBuilder diasSemanaStringBuilder = new StringBuilder();

        if (diasSemana.size() > 0) {
            for (int i = 0; i < diasSemana.size(); i++) {
                if (i != 0) {
                    diasSemanaStringBuilder.append(", ");
                }

                String dia = abreviaturaDiaACadena(context, diasSemana.get(i));
                if (!dia.isEmpty()) {
                    diasSemanaStringBuilder.append(dia);
                }
            }
        }

        return diasSemanaStringBuilder.toString();
    }

    /**
     * Maps a one-letter day code to its localized string resource; any other code leaves the
     * result empty.
     */
    private static String abreviaturaDiaACadena(@NonNull Context context, String dia) {
        String stringDia = "";
        switch (dia) {
            case "L":
                stringDia = context.getString(R.string.text_checkbox_lunes);
                break;
            case "M":
                stringDia = context.getString(R.string.text_checkbox_martes);
                break;

            case "X":
                stringDia = context.getString(R.string.text_checkbox_miercoles);
                break;

            case "J":
                stringDia = context.getString(R.string.text_checkbox_jueves);
                break;

            case "V":
                stringDia = context.getString(R.string.text_checkbox_viernes);
                break;

            case "S":
                stringDia = context.getString(R.string.text_checkbox_sabado);
                break;

            case "D":
                stringDia = context.getString(R.string.text_checkbox_domingo);
                break;
        }

        return stringDia;
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    /**
     * Receives the clicked options icon and the adapter position captured when that row was bound.
     */
    public interface OnOpcionesClickListener {

        void onClick(View view, int position);
    }
}
