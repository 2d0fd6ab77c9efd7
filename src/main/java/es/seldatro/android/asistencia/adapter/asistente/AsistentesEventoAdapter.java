/*
 * Lists the people linked to an event, where each entry is either a recorded attendance or an
 * enrolment with no attendance yet. The owner supplies a mixed list of PosibleAsistente through
 * establecerRegistros. onBindViewHolder picks the row's look from the entry's runtime type.
 * Attendances show the name and time and use the shared palette colours. Enrolments show only the
 * name, in fixed disabled colours from resources.
 */
package es.seldatro.android.asistencia.adapter.asistente;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.modelo.AsistenciaInfoUI;
import es.seldatro.android.asistencia.modelo.EnrollmentAsistenteUI;
import es.seldatro.android.asistencia.modelo.PosibleAsistente;
import es.seldatro.android.commons.ui.ColorPalette;
import es.seldatro.android.commons.ui.ColorViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AsistentesEventoAdapter extends RecyclerView.Adapter<AsistentesEventoAdapter.AsistenteViewHolder> {

    private List<PosibleAsistente> dataSet = new ArrayList<>();

    private final ColorViewModel colorViewModel;

    public AsistentesEventoAdapter(ColorViewModel colorViewModel) {
        this.colorViewModel = colorViewModel;
    }

    /**
     * Stores the caller's list reference as is; a null list makes getItemCount throw.
     */
    public void establecerRegistros(List<PosibleAsistente> registros) {
        dataSet = registros;
    }

    @NonNull
    @Override
    public AsistentesEventoAdapter.AsistenteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view = inflater.inflate(R.layout.item_lista_asistentes, parent, false);

        return new AsistentesEventoAdapter.AsistenteViewHolder(view, colorViewModel);
    }

    @Override
    public void onBindViewHolder(@NonNull AsistentesEventoAdapter.AsistenteViewHolder holder, final int position) {
        PosibleAsistente entidad = dataSet.get(position);

        // The order of the instanceof checks picks the branch. An entry of any other
        // PosibleAsistente type leaves the row exactly as its last binding left it.
        if (entidad instanceof AsistenciaInfoUI) {
            AsistenciaInfoUI asistencia = (AsistenciaInfoUI) entidad;

            holder.textViewNombreAsistente.setText(asistencia.getNombreApellidos());

            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());

            String fechaAsistencia = sdf.format(asistencia.getServerTime());
            holder.textViewFecha.setText(fechaAsistencia);
            // Visibility is set back explicitly because a recycled holder may have been an
            // enrolment row with the date hidden.
            holder.textViewFecha.setVisibility(View.VISIBLE);

            // Palette colours are applied only when the LiveData holds a value. Otherwise a
            // recycled row can keep the disabled colours from an enrolment binding.
            ColorPalette colorPalette = colorViewModel.getColorPalette().getValue();

            if (colorPalette != null) {
                int textColor = colorPalette.getTextDefault();
                holder.textViewNombreAsistente.setTextColor(textColor);

                int imageColor = colorPalette.getIconDefault();
                holder.iconoAsistente.setColorFilter(imageColor, PorterDuff.Mode.SRC_IN);
            }
        } else if (entidad instanceof EnrollmentAsistenteUI) {
            // Enrolment rows have no attendance time, so they show only the name.
            EnrollmentAsistenteUI enrollment = (EnrollmentAsistenteUI) entidad;

            holder.textViewNombreAsistente.setText(enrollment.getNombreApellidos());
            // INVISIBLE rather than GONE keeps the date's space in the layout, so names line up
            // with attendance rows.
            holder.textViewFecha.setVisibility(View.INVISIBLE);

            // Fixed resource colours are used here instead of the palette, so enrolment rows look
            // disabled whatever palette is active.
            holder.textViewNombreAsistente.setTextColor(holder.itemView.getContext().getColor(R.color.dioid_text_disabled));
            holder.iconoAsistente.setColorFilter(holder.itemView.getContext().getColor(R.color.dioid_icon_disabled), PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    static class AsistenteViewHolder extends RecyclerView.ViewHolder {

        AppCompatImageView iconoAsistente;
        TextView textViewNombreAsistente;

        TextView textViewFecha;

        ColorViewModel colorViewModel;

        AsistenteViewHolder(@NonNull View itemView, ColorViewModel colorViewModel) {
            super(itemView);

            iconoAsistente = itemView.findViewById(R.id.id_icono_asistente);
            textViewNombreAsistente = itemView.findViewById(R.id.id_textView_nombre_asistente);
            textViewFecha = itemView.findViewById(R.id.id_textView_fecha_asistencia);

            this.colorViewModel = colorViewModel;
        }

    }
}
