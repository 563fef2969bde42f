/*
 * Holds a ConstraintLayout root and two child views typed only as View, fixed at construction and
 * read through public fields.
 */
package app.ui.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for two generic views.
 */
public final class TwoViewBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final View top;
    public final View bottom;

    /**
     * top and bottom share a type, so swapped arguments still compile.
     */
    public TwoViewBinding(ConstraintLayout root, View top, View bottom) {
        this.rootLayout = root;
        this.top = top;
        this.bottom = bottom;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
