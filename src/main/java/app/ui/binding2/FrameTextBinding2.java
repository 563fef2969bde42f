package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for a frame layout with a label view.
 */
public final class FrameTextBinding2 implements ViewBinding {
    public final FrameLayout rootLayout;
    public final TextView label;

    /**
     * The root is a FrameLayout, so getRoot() returns a FrameLayout here.
     */
    public FrameTextBinding2(FrameLayout root, TextView label) {
        this.rootLayout = root;
        this.label = label;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
