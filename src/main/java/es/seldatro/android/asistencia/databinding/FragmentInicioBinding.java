/*
 * Holds only the root FrameLayout of the fragment_inicio layout, built either by inflating that
 * layout or by wrapping an existing view. Both inflate overloads end in bind, which is the single
 * place the object is constructed.
 */
package es.seldatro.android.asistencia.databinding;

import android.view.View;

import es.seldatro.android.asistencia.R;

public final class FragmentInicioBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    private final android.widget.FrameLayout rootView;

    private FragmentInicioBinding(@androidx.annotation.NonNull android.widget.FrameLayout rootView
    ) {
        this.rootView = rootView;
    }

    @androidx.annotation.NonNull
    @Override
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static FragmentInicioBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static FragmentInicioBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the returned root is the layout's own FrameLayout;
        // parent still supplies its layout params.
        View root = inflater.inflate(R.layout.fragment_inicio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static FragmentInicioBinding bind(@androidx.annotation.NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the view is not a FrameLayout.
        return new FragmentInicioBinding((android.widget.FrameLayout) rootView);
    }
}
