/*
 * Wraps a ConstraintLayout root, its RecyclerView list and an included section bound as
 * IncludeBinding. It has the same shape as ListWithHeaderBinding under different field names.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import includes.IncludeBinding;
import androidx.viewbinding.ViewBinding;

public final class RecyclerIncludeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView list;

    /**
     * Nested binding for the included layout; its views are reached through this object, not
     * through fields of this class.
     */
    @NonNull
    public final IncludeBinding includedSection;

    public RecyclerIncludeBinding(
            @NonNull final ConstraintLayout rootView,
            @NonNull final RecyclerView list,
            @NonNull final IncludeBinding includedSection) {
        this.rootView = rootView;
        this.list = list;
        this.includedSection = includedSection;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
