/*
 * Wraps the inflated view_quala_tia_image_item layout so callers get its root and image view as
 * typed fields. Both inflate overloads inflate the layout and hand the root to bind. bind resolves
 * each required child once and fails at once when one is absent, so every instance holds non-null
 * views.
 */
package app.qualatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import io.noone.androidwallet.R;
import views.ViewFinder;

/**
 * View binding for layout view_quala_tia_image_item: an image row of the account-connect list.
 */
public final class ViewQualaTiaImageItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView image;

    private ViewQualaTiaImageItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewQualaTiaImageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewQualaTiaImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here, so the root is sized as it would be
        // inside that parent. Attaching happens separately below, which keeps the returned root
        // the inflated view. Attaching needs a non-null parent.
        View root = inflater.inflate(R.layout.view_quala_tia_image_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewQualaTiaImageItemBinding bind(@NonNull View rootView) {
        ImageView image = (ImageView) ViewFinder.find(R.id.image, rootView);
        if (image == null) {
            throw missing(rootView, R.id.image);
        }
        // The cast requires the layout's root to be a FrameLayout, otherwise it throws
        // ClassCastException.
        return new ViewQualaTiaImageItemBinding((FrameLayout) rootView, image);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
