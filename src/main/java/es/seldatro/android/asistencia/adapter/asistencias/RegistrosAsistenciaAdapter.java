/*
 * Shows a list of attendance records in a RecyclerView, one row per record with the activity name
 * and the date and time of attendance. The owner supplies the list through establecerRegistros and
 * may set one shared click listener. The RecyclerView then calls onCreateViewHolder and
 * onBindViewHolder to inflate and fill each row. Text and icon colours come from the current value
 * of the shared ColorViewModel palette each time a row is bound.
 */
package es.seldatro.android.asistencia.adapter.asistencias;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.modelo.RegistroAsistencia;
import es.seldatro.android.commons.ui.ColorPalette;
import es.seldatro.android.commons.ui.ColorViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RegistrosAsistenciaAdapter extends RecyclerView.Adapter<RegistrosAsistenciaAdapter.RegistroViewHolder> {

    /**
     * Starts as an empty list so getItemCount returns 0 and nothing is bound until a list is
     * supplied.
     */
    private List<RegistroAsistencia> dataSet = new ArrayList<>();

    private View.OnClickListener mOnClickListener;

    private ColorViewModel colorViewModel;

    public RegistrosAsistenciaAdapter(final ColorViewModel colorViewModel) {
        this.colorViewModel = colorViewModel;
    }

    /**
     * Keeps the given list reference itself, so later changes to that list affect getItemCount and
     * binding. Passing null makes getItemCount throw.
     */
    public void establecerRegistros(List<RegistroAsistencia> registros) {
        dataSet = registros;
    }

    public void setOnClickListener(View.OnClickListener listener){
        mOnClickListener = listener;
    }

    @NonNull
    @Override
    public RegistroViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view = inflater.inflate(R.layout.registro_asistencia_layout, parent, false);

        return new RegistroViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RegistroViewHolder holder, final int position) {
        RegistroAsistencia registroAsistencia = dataSet.get(position);

        holder.textViewNombreActividad.setText(registroAsistencia.getNombreTopic());

        // The pattern gives a two-digit day and month, a four-digit year and a 24-hour clock, with
        // the device locale.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());

        String fechaAsistencia = sdf.format(registroAsistencia.getFecha());
        holder.textViewFecha.setText(fechaAsistencia);

        // The same listener goes on every row, so it receives only the clicked View and has to
        // work out the row itself. When no listener is set, a recycled row keeps whatever listener
        // it already had.
        if (mOnClickListener != null)
            holder.itemView.setOnClickListener(mOnClickListener);

        configureColors(holder);
    }

    private void configureColors(@NonNull RegistroViewHolder holder) {
        // Reads the palette's current value at bind time. When it is null, the row keeps its
        // layout colours or those from an earlier binding.
        ColorPalette colorPalette = colorViewModel.getColorPalette().getValue();

        if (colorPalette != null) {
            int textColor = colorPalette.getTextDefault();
            holder.textViewNombreActividad.setTextColor(textColor);

            int textColorSoft = colorPalette.getTextSoft();
            holder.textViewFecha.setTextColor(textColorSoft);

            holder.detalleRegistroImage.setColorFilter(colorPalette.getBaseTertiary());
        }
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }


    /**
     * Looks up the three child views once per inflated row, so binding does not search the view
     * tree again.
     */
    static class RegistroViewHolder extends RecyclerView.ViewHolder {

        TextView textViewNombreActividad;
        TextView textViewFecha;
        AppCompatImageView detalleRegistroImage;

        RegistroViewHolder(@NonNull final View itemView) {
            super(itemView);

            textViewNombreActividad = itemView.findViewById(R.id.textViewNombreActividadRegistro);
            textViewFecha = itemView.findViewById(R.id.textViewFechaActividadRegistro);
            detalleRegistroImage = itemView.findViewById(R.id.imageViewDetallesRegistro);
        }
    }

}
