/*
 * Groups a ConstraintLayout root with a MaterialButton and a TextView label, and exposes both
 * children as final fields that the constructor sets once.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class ButtonTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final TextView label;

    public ButtonTextBinding(
            @NonNull final ConstraintLayout rootView,
            @NonNull final MaterialButton button,
            @NonNull final TextView label) {
        this.rootView = rootView;
        this.button = button;
        this.label = label;
    }

    /**
     * Returns rootView, the same object the constructor received, so the binding adds no wrapper
     * around the layout.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
