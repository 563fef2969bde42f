/*
 * Wraps only the footer's ConstraintLayout root; the constructor stores it without a check, and
 * getRoot returns it.
 */
package app.ui.binding2;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the footer of a placeholder row.
 */
public final class PlaceholderFooterBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public PlaceholderFooterBinding(ConstraintLayout root) {
        this.rootLayout = root;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
