/*
 * Keeps a header's root layout and its TextView label as public final fields; getRoot returns the
 * root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for a header text label.
 */
public final class TextHeaderBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final TextView label;

    /**
     * Only assigns the two references; nothing is inflated or looked up.
     */
    public TextHeaderBinding(ConstraintLayout root, TextView label) {
        this.rootLayout = root;
        this.label = label;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
