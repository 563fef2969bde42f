package app.ui.binding2;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a section row of the balance list: its title, subtitle and action button.
 */
public final class AnimatedCardBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final TextView title;
    public final TextView subtitle;
    public final View action;

    public AnimatedCardBinding(ConstraintLayout root, TextView title, TextView subtitle, View action) {
        this.rootLayout = root;
        this.title = title;
        this.subtitle = subtitle;
        this.action = action;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
