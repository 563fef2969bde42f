package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for an image and text row, shared by more than one layout.
 */
public final class ImageTextItemBinding implements ViewBinding {
    /**
     * Kept as given; any value other than 0, negatives included, takes the default branch.
     */
    public final int variant;
    public final ConstraintLayout rootLayout;
    public final ImageView icon;
    public final TextView label;

    /**
     * The variant comes last, while root comes first.
     */
    public ImageTextItemBinding(ConstraintLayout root, ImageView icon, TextView label, int variant) {
        this.variant = variant;
        this.rootLayout = root;
        this.icon = icon;
        this.label = label;
    }

    @Override
    public final View getRoot() {
        // Every variant has the same root.
        switch (variant) {
            case 0:
                return this.rootLayout;
            default:
                return this.rootLayout;
        }
    }
}
