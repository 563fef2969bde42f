package io.noone.androidwallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import widgets.IncludeBinding;

/**
 * View binding for layout screen_tron_resources: the title widget (back button and title) over the
 * list of a Tron wallet's resources. Its bind is resources.ResourcesFragment.ResourcesBinder.
 */
public final class ScreenTronResourcesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final IncludeBinding widgetTitle;

    public ScreenTronResourcesBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView,
                                      @NonNull IncludeBinding widgetTitle) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.widgetTitle = widgetTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
