/*
 * Binds the full-size loading layout to its root FrameLayout and its ProgressBar. Both inflate
 * calls inflate without attaching, add the root to the parent only when asked, then hand it to
 * bind, which finds the progress view by id and throws a NullPointerException naming that id's
 * resource when it is absent.
 */
package app.components;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.viewbinding.ViewBinding;
import io.noone.androidwallet.R;
import views.ViewLookup;

/**
 * View binding for layout view_loading_full: a full-size loader (the inbox while it loads).
 */
public final class EmptyBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ProgressBar progress;

    public EmptyBinding(FrameLayout rootView, ProgressBar progress) {
        this.rootView = rootView;
        this.progress = progress;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static EmptyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EmptyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout's own root rather than the parent, so
        // bind receives the view it expects.
        View root = inflater.inflate(R.layout.view_loading_full, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EmptyBinding bind(View rootView) {
        ProgressBar progress = (ProgressBar) ViewLookup.findChild(R.id.progress, rootView);
        if (progress == null) {
            throw missing(rootView, R.id.progress);
        }
        // The cast throws ClassCastException when the layout's root is not a FrameLayout.
        return new EmptyBinding((FrameLayout) rootView, progress);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
