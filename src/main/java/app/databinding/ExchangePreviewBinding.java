package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import io.noone.ui_components.ui.OverlayImages;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.R;

/**
 * View binding for the preview row of an exchange: the two overlapping coin icons with the given and received texts.
 */
public final class ExchangePreviewBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final TextView title;
    public final TextView description;
    public final OverlayImages images;

    /**
     * Stores the views as given, without null checks.
     */
    public ExchangePreviewBinding(ConstraintLayout root, TextView title, TextView description, OverlayImages images) {
        this.rootLayout = root;
        this.title = title;
        this.description = description;
        this.images = images;
    }

    /**
     * Binds the views of layout view_exchange_preview under [root]; throws naming the first missing one.
     */
    public static ExchangePreviewBinding bind(View root) {
        int id = R.id.title;
        TextView title = ViewBindings.findChildViewById(root, id);
        if (title != null) {
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(root, id);
            if (description != null) {
                id = R.id.images;
                OverlayImages images = ViewBindings.findChildViewById(root, id);
                if (images != null) {
                    return new ExchangePreviewBinding((ConstraintLayout) root, title, description, images);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }

    /**
     * Returns the root view given at construction.
     */
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
