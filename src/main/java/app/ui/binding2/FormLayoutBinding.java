package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.noone.androidwallet.R;

/**
 * View binding for the send form: its content container, the error label under it and the tooltip
 * shown over it.
 */
public final class FormLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final FrameLayout container;
    public final TextView errorLabel;
    public final TextView tooltip;

    /**
     * Stores the views as given, without null checks.
     */
    public FormLayoutBinding(ConstraintLayout root, FrameLayout container, TextView errorLabel, TextView tooltip) {
        this.rootLayout = root;
        this.container = container;
        this.errorLabel = errorLabel;
        this.tooltip = tooltip;
    }

    /**
     * Binds the views of layout form_layout under [root]; throws naming the first missing one.
     */
    public static FormLayoutBinding bind(View root) {
        int id = R.id.form_container;
        FrameLayout container = ViewBindings.findChildViewById(root, id);
        if (container != null) {
            id = R.id.form_error_label;
            TextView errorLabel = ViewBindings.findChildViewById(root, id);
            if (errorLabel != null) {
                id = R.id.form_tooltip;
                TextView tooltip = ViewBindings.findChildViewById(root, id);
                if (tooltip != null) {
                    return new FormLayoutBinding((ConstraintLayout) root, container, errorLabel, tooltip);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }

    /**
     * Returns the root view given at construction.
     */
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
