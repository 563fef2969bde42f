/*
 * Wraps a ConstraintLayout root and a TextView title that the constructor stores once; getRoot
 * returns the root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TitleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The one child exposed here; it is named title, where the other single-text bindings use
     * label.
     */
    @NonNull
    public final TextView title;

    public TitleBinding(
            @NonNull final ConstraintLayout rootView,
            @NonNull final TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
