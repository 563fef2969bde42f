/*
 * Holds a ConstraintLayout root, a TextView and a divider as final fields, letting callers reach
 * both children directly.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for a text label with a divider view.
 */
public final class TextDividerBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final TextView label;
    public final View divider;

    /**
     * The divider is typed only as View, so any view can be passed, while the label must be a
     * TextView.
     */
    public TextDividerBinding(ConstraintLayout root, TextView label, View divider) {
        this.rootLayout = root;
        this.label = label;
        this.divider = divider;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
