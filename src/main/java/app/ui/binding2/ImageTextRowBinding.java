/*
 * Stores a row's root layout, icon and label as final fields so callers read them directly;
 * getRoot returns the root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for a row with an image and text label.
 */
public final class ImageTextRowBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView icon;
    public final TextView label;

    /**
     * Root is the last argument here, and the image is stored in the field named icon.
     */
    public ImageTextRowBinding(ImageView image, TextView label, ConstraintLayout root) {
        this.rootLayout = root;
        this.icon = image;
        this.label = label;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
