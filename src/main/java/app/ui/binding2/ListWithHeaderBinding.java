/*
 * Binds a ConstraintLayout root that contains a RecyclerView list and a header already bound as an
 * IncludeBinding; getRoot returns the root unchanged.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import includes.IncludeBinding;
import androidx.viewbinding.ViewBinding;

public final class ListWithHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView list;

    /**
     * Holds the nested binding, not a view, so the header's children are reached through it.
     */
    @NonNull
    public final IncludeBinding header;

    public ListWithHeaderBinding(
            @NonNull final ConstraintLayout rootView,
            @NonNull final RecyclerView list,
            @NonNull final IncludeBinding header) {
        this.rootView = rootView;
        this.list = list;
        this.header = header;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
