/*
 * Holds a list screen's views, a ConstraintLayout root and inner content layout, a divider, a
 * RecyclerView, two labels, a LinearLayout of actions and a nested IncludeBinding, all set once.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import includes.IncludeBinding;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a list layout with a nested {@link IncludeBinding}.
 */
public final class ListContentBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final View divider;
    public final ConstraintLayout content;
    public final RecyclerView list;
    public final TextView title;
    public final TextView subtitle;
    public final LinearLayout actions;
    public final IncludeBinding includedBinding;

    /**
     * Root and content are both ConstraintLayout and title and subtitle are both TextView, so
     * swapped arguments compile and land in the wrong field.
     */
    public ListContentBinding(ConstraintLayout root, View divider, ConstraintLayout content, RecyclerView list, TextView title, TextView subtitle, LinearLayout actions, IncludeBinding includedBinding) {
        this.rootLayout = root;
        this.divider = divider;
        this.content = content;
        this.list = list;
        this.title = title;
        this.subtitle = subtitle;
        this.actions = actions;
        this.includedBinding = includedBinding;
    }

    /**
     * Returns rootLayout, not the inner content layout.
     */
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
