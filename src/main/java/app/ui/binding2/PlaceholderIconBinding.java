package app.ui.binding2;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the icon of a placeholder row.
 */
public final class PlaceholderIconBinding implements ViewBinding {
    public final View rootLayout;

    public PlaceholderIconBinding(View root) {
        this.rootLayout = root;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    /** The binding of the included view [root]. */
    public static PlaceholderIconBinding bind(View root) {
        return new PlaceholderIconBinding(root);
    }
}
