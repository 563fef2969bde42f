package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import v1.a_2;

/**
 * View binding for a frame layout with a single image view.
 */
public final class FrameImageBinding implements a_2 {
    public final FrameLayout rootLayout;
    public final ImageView image;

    /**
     * The root is a FrameLayout, so b() returns a FrameLayout here.
     */
    public FrameImageBinding(FrameLayout root, ImageView image) {
        this.rootLayout = root;
        this.image = image;
    }

    @Override
    public final View b() {
        return this.rootLayout;
    }
}
