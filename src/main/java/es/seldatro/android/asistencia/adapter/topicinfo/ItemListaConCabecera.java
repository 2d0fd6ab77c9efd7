package es.seldatro.android.asistencia.adapter.topicinfo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import es.seldatro.android.commons.ui.ColorViewModel;

/**
 * Wrapper para los diferentes tipos del lista. Crea la vista a pintar.
 */
public interface ItemListaConCabecera {

    /**
     * Obtiene el tipo de la lista.
     */
    int getViewType();

    /**
     * Obtiene el objeto view.
     */
    View getView(LayoutInflater inflater, View convertView, ViewGroup parent, ColorViewModel colorViewModel);
}
