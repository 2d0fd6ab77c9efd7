/*
 * Wraps one Topic as a normal list row. The adapter asks it for its view type and its view.
 * getView fills flat_topic_layout with the topic's name and info, colors it from the palette when
 * one is present, and hides the row's attendance icon and divider.
 */
package es.seldatro.android.asistencia.adapter.topicinfo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.modelo.Topic;
import es.seldatro.android.commons.ui.ColorViewModel;

/**
 * Se configuran los datos generales de un topic
 */

public class ItemTopicDatos implements ItemListaConCabecera {
    /**
     * Fixed at construction; the accessors, toString and getView all read from this topic.
     */
    private final Topic mTopic;

    public ItemTopicDatos(Topic topic) {
        this.mTopic = topic;
    }

    public Topic getTopic() {
        return this.mTopic;
    }

    public String getNombre() {
        return mTopic.getNombre();
    }

    public String getInfo() {
        return mTopic.getInfo();
    }

    @Override
    public String toString() {
        return mTopic.getNombre();
    }

    @Override
    public int getViewType() {
        // Resolves to 1, unlike the header's 0, so ListView recycles rows only into rows.
        return TipoItemLista.ITEM_LISTA_NORMAL.getValue();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent,
                        ColorViewModel colorViewModel) {

        if (convertView == null) {
            // Runs on first display; otherwise convertView is an earlier row of the same type, so
            // the ids looked up below exist in it.
            convertView = inflater.inflate(R.layout.flat_topic_layout, parent, false);
        }

        // Text is set on every call because a recycled view still shows the previous topic.
        TextView nombreTopic = convertView.findViewById(R.id.textViewFlatTopicName);
        nombreTopic.setText(mTopic.getNombre());

        TextView infoTopic = convertView.findViewById(R.id.textViewFlatTopicInfo);
        infoTopic.setText(mTopic.getInfo());

        if (colorViewModel.getColorPalette().getValue() != null) {
            //Cambiar los colores de los componentes
            convertView.findViewById(R.id.layoutActividadCalendario)
                    .setBackgroundColor(colorViewModel.getColorPalette().getValue().getBackgroundDefault());
            nombreTopic.setTextColor(colorViewModel.getColorPalette().getValue().getTextDefault());
            infoTopic.setTextColor(colorViewModel.getColorPalette().getValue().getTextDefault());
        }

        // Hidden on every bind, not only after inflation, so that no reused view shows them.
        convertView.findViewById(R.id.imageViewAsistenciaRegistrada).setVisibility(View.GONE);
        convertView.findViewById(R.id.divider_topic).setVisibility(View.GONE);

        return convertView;
    }

}
