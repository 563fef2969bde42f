/*
 * Pairs a ConstraintLayout root with one TextView label that the constructor sets once; it has the
 * same shape as TextOnlyBinding.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class SimpleTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView label;

    public SimpleTextBinding(
            @NonNull final ConstraintLayout rootView,
            @NonNull final TextView label) {
        this.rootView = rootView;
        this.label = label;
    }

    /**
     * Returns the root received by the constructor, unchanged.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
