/*
 * Keeps the views of one layout, a ConstraintLayout root holding an image button and a
 * RecyclerView, in final fields so callers use them without further lookups.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout with a single button and a RecyclerView.
 */
public final class ButtonListBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ImageButton button;
    public final RecyclerView list;

    /**
     * Only stores the references; nothing here checks them for null.
     */
    public ButtonListBinding(ConstraintLayout root, ImageButton button, RecyclerView list) {
        this.rootLayout = root;
        this.button = button;
        this.list = list;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
