/*
 * Holds the views of a layout whose ConstraintLayout root contains a MaterialButton and an
 * included section that is already wrapped in its own IncludeBinding. The constructor stores the
 * three references unchanged.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import includes.IncludeBinding;
import androidx.viewbinding.ViewBinding;

public final class ButtonIncludeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final IncludeBinding includedSection;

    public ButtonIncludeBinding(
            @NonNull final ConstraintLayout rootView,
            @NonNull final MaterialButton button,
            @NonNull final IncludeBinding includedSection) {
        this.rootView = rootView;
        this.button = button;
        this.includedSection = includedSection;
    }

    /**
     * Returns the ConstraintLayout passed in as rootView, typed as View as the ViewBinding
     * contract requires.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
