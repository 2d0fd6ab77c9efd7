/*
 * Supplies the header row of the topic list: it reports the header view type and builds or reuses
 * the header layout, tinting the header background and its add icon with the default background
 * and icon colors of the shared palette when the palette holds a value.
 */
package es.seldatro.android.asistencia.adapter.topicinfo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.commons.ui.ColorViewModel;

/**
 * Representa la cabecera del fragmento listado de topics.
 */

public class ItemTopicCabecera implements ItemListaConCabecera {

    public int getViewType() {
        // Resolves to 0, and ListView needs every type value to lie in the range 0 up to
        // getViewTypeCount(), which the adapter sets to 2.
        return TipoItemLista.ITEM_LISTA_CABECERA.getValue();
    }

    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent,
                        ColorViewModel colorViewModel) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.flat_topic_header_layout, parent, false);
        } else {
            // The palette LiveData may hold no value yet; in that case the view keeps the colors
            // from its layout.
            if (colorViewModel.getColorPalette().getValue() != null) {
                convertView.findViewById(R.id.flat_topic_header_layout)
                        .setBackgroundColor(colorViewModel.getColorPalette().getValue().getBackgroundDefault());
                AppCompatImageView plusIcon = convertView.findViewById(R.id.id_image_add_topic_list);
                plusIcon.setColorFilter(colorViewModel.getColorPalette().getValue()
                        .getIconDefault());
            }
        }
        return convertView;
    }

    @Override
    public String toString() {
        // The header has no text form, while data rows use the topic name as theirs.
        return "";
    }

}
