/*
 * Holds the label and button of a header layout, found once under its root so callers use the
 * fields directly. bind searches for the label first, then the button, and throws a
 * NullPointerException naming the first id it cannot find. Only after both are found is the root
 * cast to ConstraintLayout, so a root of any other type fails there with a ClassCastException.
 */
package io.noone.androidwallet.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import io.noone.androidwallet.R;
import views.ViewFinder;

/**
 * View binding for layout view_header_section: a screen header: the back button and the title.
 */
public final class ViewHeaderSectionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView label;

    @NonNull
    public final ImageView button;

    /**
     * Public, so a caller that already holds the three views can build the binding without any
     * lookup.
     */
    public ViewHeaderSectionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView label, @NonNull ImageView button) {
        this.rootView = rootView;
        this.label = label;
        this.button = button;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewHeaderSectionBinding bind(@NonNull View rootView) {
        TextView label = (TextView) ViewFinder.find(R.id.label, rootView);
        if (label == null) {
            throw missing(rootView, R.id.label);
        }
        ImageView button = (ImageView) ViewFinder.find(R.id.button, rootView);
        if (button == null) {
            throw missing(rootView, R.id.button);
        }
        return new ViewHeaderSectionBinding((ConstraintLayout) rootView, label, button);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
