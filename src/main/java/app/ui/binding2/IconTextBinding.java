/*
 * Binds a ConstraintLayout that holds an ImageView icon and a TextView label; the constructor
 * stores both once, and they are read through final fields.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class IconTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView label;

    /**
     * Unlike its siblings, this constructor takes the root as the last argument, so callers must
     * pass icon, then label, then root.
     */
    public IconTextBinding(
            @NonNull final ImageView icon,
            @NonNull final TextView label,
            @NonNull final ConstraintLayout root) {
        this.rootView = root;
        this.icon = icon;
        this.label = label;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
