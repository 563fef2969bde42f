package app.ui.binding2;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the text of a placeholder row.
 */
public final class PlaceholderTextBinding implements ViewBinding {
    public final View rootLayout;

    public PlaceholderTextBinding(View root) {
        this.rootLayout = root;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    /** The binding of the included view [root]. */
    public static PlaceholderTextBinding bind(View root) {
        return new PlaceholderTextBinding(root);
    }
}
