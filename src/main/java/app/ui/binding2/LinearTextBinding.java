package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for a linear layout with a single label.
 */
public final class LinearTextBinding implements ViewBinding {
    public final LinearLayoutCompat rootLayout;
    public final TextView label;

    /**
     * The root is a LinearLayoutCompat, so getRoot() returns that type here.
     */
    public LinearTextBinding(LinearLayoutCompat root, TextView label) {
        this.rootLayout = root;
        this.label = label;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
