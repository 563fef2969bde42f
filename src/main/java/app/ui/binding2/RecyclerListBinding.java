/*
 * Holds a ConstraintLayout root and the single RecyclerView under it; the constructor assigns both
 * once, and both are exposed as final fields.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView list;

    public RecyclerListBinding(
            @NonNull final ConstraintLayout rootView,
            @NonNull final RecyclerView list) {
        this.rootView = rootView;
        this.list = list;
    }

    /**
     * Returns the root as the View that the ViewBinding contract expects.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
