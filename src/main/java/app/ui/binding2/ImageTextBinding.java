/*
 * Holds a ConstraintLayout root with an icon ImageView and a label TextView, fixed at construction
 * and exposed as public fields.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for a row with an image and text.
 */
public final class ImageTextBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView icon;
    public final TextView label;

    /**
     * The root comes last in this constructor, so the argument order is image, label, root.
     */
    public ImageTextBinding(ImageView image, TextView label, ConstraintLayout root) {
        this.rootLayout = root;
        this.icon = image;
        this.label = label;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
