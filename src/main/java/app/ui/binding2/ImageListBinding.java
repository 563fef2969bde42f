/*
 * Pairs an ImageView with a RecyclerView list under a ConstraintLayout root, keeping each view in
 * a final field that the constructor assigns once.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ImageListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final RecyclerView list;

    public ImageListBinding(
            @NonNull final ConstraintLayout rootView,
            @NonNull final ImageView image,
            @NonNull final RecyclerView list) {
        // Stored as given; the @NonNull marks are annotations only and are not checked here at
        // runtime.
        this.rootView = rootView;
        this.image = image;
        this.list = list;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
