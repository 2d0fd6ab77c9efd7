/*
 * Adapts a list of header and topic rows to a ListView-style widget. Each row draws itself through
 * its own getView and gets the shared ColorViewModel. The row's view type steers view recycling.
 * The filter always yields the full list.
 */
package es.seldatro.android.asistencia.adapter.topicinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import es.seldatro.android.commons.ui.ColorViewModel;

import java.util.List;

/**
 * Construye el listado de los topics.
 */
public class TopicInfoArrayAdapter extends ArrayAdapter {

    /**
     * The same list is handed to super, and positions index into it directly.
     */
    private final List<ItemListaConCabecera> mActividades;
    private final Filter mFilter;
    private ColorViewModel colorViewModel;

    public TopicInfoArrayAdapter(Context context, int resource, List<ItemListaConCabecera> objects,
                                 final ColorViewModel colorViewModel) {
        super(context, resource, objects);
        this.mActividades = objects;
        this.mFilter = new KNoFilter();
        this.colorViewModel = colorViewModel;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // The position must be below the list size, or List.get throws IndexOutOfBoundsException.
        return mActividades.get(position).getView(inflater, convertView, parent, colorViewModel);
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getViewType();
    }

    @Override
    public int getViewTypeCount() {
        // Two types match the values 0 and 1 of TipoItemLista; a type value at or above this count
        // breaks view recycling.
        return 2;
    }

    @Override
    public ItemListaConCabecera getItem(int index) {
        return mActividades.get(index);
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    /**
     * Ignores the query text: performFiltering returns every item with the list size as the count,
     * so with 5 items any input still yields 5. publishResults only refreshes the views.
     */
    private class KNoFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults results = new FilterResults();
            results.values = mActividades;
            results.count = mActividades.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {

            notifyDataSetChanged();

        }
    }

}
