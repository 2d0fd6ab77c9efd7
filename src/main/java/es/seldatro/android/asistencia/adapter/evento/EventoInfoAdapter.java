/*
 * Lists events detected nearby, each with its topic name and info, and orders them by estimated
 * Bluetooth LE distance. establecerEventos stores and sorts the list, and onBindViewHolder fills
 * rows from it in that order. obtenerEvento lets the single shared click listener turn a position
 * into its event. Colours come from the shared palette at bind time.
 */
package es.seldatro.android.asistencia.adapter.evento;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.modelo.EventInfoDistancia;
import es.seldatro.android.commons.ui.ColorPalette;
import es.seldatro.android.commons.ui.ColorViewModel;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class EventoInfoAdapter extends RecyclerView.Adapter<EventoInfoAdapter.EventoViewHolder> {

    private List<EventInfoDistancia> dataSet = new ArrayList<>();

    private ColorViewModel colorViewModel;

    private View.OnClickListener mOnClickListener;

    public EventoInfoAdapter(final ColorViewModel colorViewModel) {
        this.colorViewModel = colorViewModel;
    }

    /**
     * Positions follow the sorted order set by establecerEventos. An index outside 0 to size minus
     * 1 throws.
     */
    public EventInfoDistancia obtenerEvento(int posEvento) {
        return dataSet.get(posEvento);
    }

    public void establecerEventos(List<EventInfoDistancia> registros) {
        dataSet = registros;

        // Sorts the caller's own list in place, which is also the adapter's list, with the nearest
        // event first. For example, distances 3.2, 0.8 and 1.5 become 0.8, 1.5, 3.2. Equal
        // distances keep their earlier order because List.sort is stable.
        registros.sort(Comparator.comparingDouble(EventInfoDistancia::getDistanciaEstimadaBLE));
    }

    public void setOnClickListener(View.OnClickListener listener){
        mOnClickListener = listener;
    }

    @NonNull
    @Override
    public EventoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view = inflater.inflate(R.layout.item_lista_eventos, parent, false);

        return new EventoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EventoViewHolder holder, final int position) {
        EventInfoDistancia eventoInfo = dataSet.get(position);

        holder.textViewNombreActividad.setText(eventoInfo.getTopic().getNombre());
        holder.textViewInfoActividad.setText(eventoInfo.getTopic().getInfo());

        // The same listener is shared by every row. A recycled row keeps an earlier listener if
        // none is set now.
        if (mOnClickListener != null)
            holder.itemView.setOnClickListener(mOnClickListener);

        // With no palette value, the rows keep their layout or earlier colours.
        ColorPalette colorPalette = colorViewModel.getColorPalette().getValue();

        if (colorPalette != null) {
            int textColor = colorPalette.getTextDefault();
            int textColorSoft = colorPalette.getTextSoft();
            int imageColor = colorPalette.getBrand();

            holder.textViewNombreActividad.setTextColor(textColor);
            holder.textViewInfoActividad.setTextColor(textColorSoft);

            // The Bluetooth icon takes the brand colour and the register icon the default text
            // colour, both tinted over the icon's shape with SRC_IN.
            holder.bleIconoImageView.setColorFilter(imageColor, PorterDuff.Mode.SRC_IN );
            holder.registrarAsistenciaImageView.setColorFilter(textColor, PorterDuff.Mode.SRC_IN );
        }
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    static class EventoViewHolder extends RecyclerView.ViewHolder {

        TextView textViewNombreActividad;
        TextView textViewInfoActividad;
        AppCompatImageView bleIconoImageView;

        AppCompatImageView registrarAsistenciaImageView;

        EventoViewHolder(@NonNull View itemView) {
            super(itemView);

            textViewNombreActividad = itemView.findViewById(R.id.id_textView_nombre_actividad_evento);
            textViewInfoActividad = itemView.findViewById(R.id.id_textView_info_actividad_evento);

            bleIconoImageView = itemView.findViewById(R.id.id_icono_bluetooth);

            registrarAsistenciaImageView = itemView.findViewById(R.id.imageViewRegistrar);
        }
    }

}
