package app.ui.binding2;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a placeholder row of the balance list: its icon, text and footer blocks.
 */
public final class PlaceholderBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final PlaceholderIconBinding icon;
    public final PlaceholderTextBinding text;
    public final PlaceholderFooterBinding footer;

    public PlaceholderBinding(ConstraintLayout root, PlaceholderIconBinding icon, PlaceholderTextBinding text, PlaceholderFooterBinding footer) {
        this.rootLayout = root;
        this.icon = icon;
        this.text = text;
        this.footer = footer;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
