/*
 * Holds a ConstraintLayout root with an ImageButton and a RecyclerView. The constructor stores the
 * three views, and getRoot hands back the root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ImageButtonListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * A plain ImageButton, not a MaterialButton as in the other button bindings here.
     */
    @NonNull
    public final ImageButton button;

    @NonNull
    public final RecyclerView list;

    public ImageButtonListBinding(
            @NonNull final ConstraintLayout rootView,
            @NonNull final ImageButton button,
            @NonNull final RecyclerView list) {
        this.rootView = rootView;
        this.button = button;
        this.list = list;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
