package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for a frame layout with a single image view.
 */
public final class FrameImageBinding implements ViewBinding {
    public final FrameLayout rootLayout;
    public final ImageView image;

    /**
     * The root is a FrameLayout, so getRoot() returns a FrameLayout here.
     */
    public FrameImageBinding(FrameLayout root, ImageView image) {
        this.rootLayout = root;
        this.image = image;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
