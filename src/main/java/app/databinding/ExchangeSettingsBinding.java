package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.R;

/**
 * View binding for a settings row of the exchange screen: its icon, title and value.
 */
public final class ExchangeSettingsBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final TextView title;
    public final TextView description;

    /**
     * Stores the views as given, without null checks.
     */
    public ExchangeSettingsBinding(ConstraintLayout root, TextView title, TextView description) {
        this.rootLayout = root;
        this.title = title;
        this.description = description;
    }

    /**
     * Binds the views of layout view_exchange_settings under [root]; throws naming the first missing one.
     */
    public static ExchangeSettingsBinding bind(View root) {
        int id = R.id.icon;
        ImageView icon = ViewBindings.findChildViewById(root, id);
        if (icon != null) {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(root, id);
            if (title != null) {
                id = R.id.value;
                TextView description = ViewBindings.findChildViewById(root, id);
                if (description != null) {
                    return new ExchangeSettingsBinding((ConstraintLayout) root, title, description);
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
