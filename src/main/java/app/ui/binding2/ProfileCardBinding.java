/*
 * Holds a profile card's views, including a ConstraintLayout Group, a RecyclerView, a button,
 * images, three labels and a nested IncludedDataBinding, so callers reach each one as a final
 * field.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import includes.IncludedDataBinding;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for card layouts with a RecyclerView and a nested {@link IncludedDataBinding}.
 */
public final class ProfileCardBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView image;
    public final MaterialButton button;
    public final View divider;
    /**
     * A ConstraintLayout Group helper, which applies visibility to the views it references rather
     * than containing them.
     */
    public final Group group;
    public final ImageView badge;
    public final RecyclerView list;
    public final TextView title;
    public final TextView subtitle;
    public final TextView caption;
    public final IncludedDataBinding includedBinding;

    /**
     * Eleven arguments map to fields in order; image and badge share ImageView and the three
     * labels share TextView, so order mistakes compile.
     */
    public ProfileCardBinding(ConstraintLayout root, ImageView image, MaterialButton button, View divider, Group group, ImageView badge, RecyclerView list, TextView title, TextView subtitle, TextView caption, IncludedDataBinding includedBinding) {
        this.rootLayout = root;
        this.image = image;
        this.button = button;
        this.divider = divider;
        this.group = group;
        this.badge = badge;
        this.list = list;
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
        this.includedBinding = includedBinding;
    }

    /**
     * Returns the outer root, typed as View.
     */
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
