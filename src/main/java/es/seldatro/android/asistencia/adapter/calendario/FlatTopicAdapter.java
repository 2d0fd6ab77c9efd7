/*
 * Shows the day's events (sucesos) as flat cards, each with a name, extra info, an icon and an
 * optional attendance time. The adapter only holds the SucesoDiarioItem list and the click
 * listener. Binding is handed to each item's mostrarAspectoTarjeta, which drives the public
 * setters of FlatTopicViewHolder. So the card's look is decided by the item, while the holder only
 * applies the text, visibility, icon and colour it is given.
 */
package es.seldatro.android.asistencia.adapter.calendario;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.adapter.sucesodiario.SucesoDiarioItem;
import es.seldatro.android.asistencia.modelo.RegistroAsistencia;
import es.seldatro.android.asistencia.modelo.suceso.ISucesoDiario;
import es.seldatro.android.commons.ui.ColorPalette;
import es.seldatro.android.commons.ui.ColorViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FlatTopicAdapter extends RecyclerView.Adapter<FlatTopicAdapter.FlatTopicViewHolder> {

    private List<SucesoDiarioItem> dataSet = new ArrayList<>();

    private View.OnClickListener mOnClickListener;

    private ColorViewModel colorViewModel;

    public FlatTopicAdapter(ColorViewModel colorViewModel) {
        this.colorViewModel = colorViewModel;
    }

    /**
     * Keeps the caller's list reference; items are later fetched by position from this same list.
     */
    public void establecerTopics(List<SucesoDiarioItem> topics) {
        dataSet = topics;
    }

    public void setOnClickListener(View.OnClickListener listener){
        mOnClickListener = listener;
    }

    /**
     * Lets the shared click handler map a position back to its item. The position must lie in 0 to
     * size minus 1, or get throws.
     */
    public SucesoDiarioItem obtenerSucesoDiario(int posicion){
        return dataSet.get(posicion);
    }

    @NonNull
    @Override
    public FlatTopicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view = inflater.inflate(R.layout.flat_topic_layout, parent, false);

        return new FlatTopicViewHolder(view, colorViewModel);
    }

    @Override
    public void onBindViewHolder(@NonNull FlatTopicViewHolder holder, int position) {
        SucesoDiarioItem sucesoDiarioItem = dataSet.get(position);
        // The item decides which holder setters to call, such as showing or hiding the attendance
        // time and which icon and colour to use.
        sucesoDiarioItem.mostrarAspectoTarjeta(holder);

        // One listener is shared by all cards. A recycled card keeps any listener it had when none
        // is set.
        if (mOnClickListener != null)
            holder.itemView.setOnClickListener(mOnClickListener);

    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public static class FlatTopicViewHolder extends RecyclerView.ViewHolder {

        private final TextView textViewTopicName;
        private final TextView textViewFechaAsistencia;
        private final TextView textViewTopicInfo;
        private final ImageView iconoAsistencia;

        private ColorViewModel colorViewModel;

        FlatTopicViewHolder(@NonNull final View itemView, ColorViewModel colorViewModel) {
            super(itemView);

            this.colorViewModel = colorViewModel;

            textViewTopicName = itemView.findViewById(R.id.textViewFlatTopicName);
            textViewFechaAsistencia = itemView.findViewById(R.id.textViewFlatTopicFecha);
            textViewTopicInfo = itemView.findViewById(R.id.textViewFlatTopicInfo);

            iconoAsistencia = itemView.findViewById(R.id.imageViewAsistenciaRegistrada);
        }

        public void establecerInfoSuceso(ISucesoDiario item) {
            textViewTopicName.setText(item.getNombreActividad());
            textViewTopicInfo.setText(item.getInfoActividad());
        }

        /**
         * Expects the item to carry a non-null attendance record with a date. The date shows as
         * day/month/year and a 24-hour time, and the field is made visible again in case a
         * recycled card had it hidden.
         */
        public void establecerInfoRegistroAsistencia(ISucesoDiario item){
            RegistroAsistencia registroAsistencia = item.getRegistroAsistencia();
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());

            String fechaAsistencia = sdf.format(registroAsistencia.getFecha());
            textViewFechaAsistencia.setText(fechaAsistencia);

            textViewFechaAsistencia.setVisibility(View.VISIBLE);
        }

        /**
         * GONE removes the date's space so cards without attendance are shorter.
         */
        public void ocultarInfoRegistroAsistencia() {
            textViewFechaAsistencia.setVisibility(View.GONE);
        }

        /**
         * Takes a drawable resource id, not a colour.
         */
        public void establecerIcono(int icono){
            iconoAsistencia.setImageResource(icono);
        }

        /**
         * Colours the whole card at once from the current palette and does nothing when no palette
         * value is present.
         */
        public void establecerColor(final boolean isAttendanceActivity) {
            ColorPalette colorPalette = colorViewModel.getColorPalette().getValue();

            if (colorPalette != null) {
                // Attendance activities use the brand colour and others the default text colour.
                // The same colour goes to all three texts and, with SRC_IN, tints the icon's
                // shape.
                int baseColor = isAttendanceActivity ?
                        colorPalette.getBrand():
                        colorPalette.getTextDefault();
                textViewTopicName.setTextColor(baseColor);
                textViewTopicInfo.setTextColor(baseColor);
                textViewFechaAsistencia.setTextColor(baseColor);
                iconoAsistencia.setColorFilter(baseColor, PorterDuff.Mode.SRC_IN);
            }
        }
    }

}
