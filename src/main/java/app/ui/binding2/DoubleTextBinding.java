/*
 * Bundles a ConstraintLayout root with two TextViews that were found elsewhere; the fields never
 * change after construction and getRoot returns the root as a View.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for two text labels.
 */
public final class DoubleTextBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final TextView title;
    public final TextView subtitle;

    /**
     * Both text arguments share a type, so a call that swaps them still compiles.
     */
    public DoubleTextBinding(ConstraintLayout root, TextView title, TextView subtitle) {
        this.rootLayout = root;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
