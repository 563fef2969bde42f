/*
 * Pairs a FrameLayout root with one TextView label. The constructor stores both as given, and
 * getRoot returns the FrameLayout.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class FrameTextBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView label;

    public FrameTextBinding(
            @NonNull final FrameLayout rootView,
            @NonNull final TextView label) {
        this.rootView = rootView;
        this.label = label;
    }

    /**
     * The root here is a FrameLayout, not the ConstraintLayout that most sibling bindings use.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
