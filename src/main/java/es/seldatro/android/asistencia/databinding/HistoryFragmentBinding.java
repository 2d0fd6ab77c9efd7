/*
 * Abstract binding for the history layout. It exposes the RecyclerView and the included
 * empty-state binding, stores the ColorViewModel variable, and provides static inflate and bind
 * factories tied to R.layout.history_fragment. The concrete subclass implements setColorViewModel
 * and passes the view model on to the included layout.
 */
package es.seldatro.android.asistencia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.commons.ui.ColorViewModel;

public abstract class HistoryFragmentBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView idListaHistoricos;


    /**
     * A full binding object for the included layout_empty_view rather than a plain view, so it
     * carries its own variables and pending bindings.
     */
    @NonNull
    public final es.seldatro.android.asistencia.databinding.LayoutEmptyViewBinding layoutEmpty;


    @Bindable
    protected ColorViewModel mColorViewModel;

    /**
     * The included binding is received ready-made from the subclass's bindings array, along with
     * the RecyclerView.
     */
    protected HistoryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView idListaHistoricos
        , es.seldatro.android.asistencia.databinding.LayoutEmptyViewBinding layoutEmpty
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.idListaHistoricos = idListaHistoricos;
        this.layoutEmpty = layoutEmpty;
    }

    public abstract void setColorViewModel(@Nullable ColorViewModel ColorViewModel);
@Nullable
    public ColorViewModel getColorViewModel() {
        return mColorViewModel;
    }

    @NonNull
    public static HistoryFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Overloads without a component use DataBindingUtil.getDefaultComponent(), and the
        // deprecated ones accept one directly. Both paths inflate history_fragment through
        // inflateInternal.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HistoryFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<HistoryFragmentBinding>inflateInternal(inflater, R.layout.history_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static HistoryFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HistoryFragmentBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<HistoryFragmentBinding>inflateInternal(inflater, R.layout.history_fragment, null, false, component);
    }

    @NonNull
    public static HistoryFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HistoryFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast succeeds only for a view inflated from history_fragment.
        return (HistoryFragmentBinding)bind(component, view, R.layout.history_fragment);
    }
}
