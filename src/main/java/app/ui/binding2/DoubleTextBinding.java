package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import v1.a_2;

/**
 * View binding for two text labels.
 */
public final class DoubleTextBinding implements a_2 {
    public final ConstraintLayout rootLayout;
    public final TextView title;
    public final TextView subtitle;

    /**
     * title and subtitle share a type, so swapping them still compiles.
     */
    public DoubleTextBinding(ConstraintLayout root, TextView title, TextView subtitle) {
        this.rootLayout = root;
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * Returns the root view given at construction.
     */
    @Override
    public final View b() {
        return this.rootLayout;
    }
}
