/*
 * View binding for the exchange option row layout. bind looks up each required child by id in a
 * fixed order. Only when all six are found does it build the binding, with the root cast to
 * ConstraintLayout. The constructor just stores the views, and getRoot returns that root.
 */
package app.ui.swap.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import io.noone.androidwallet.R;

/**
 * View binding for an exchange option row: its clickable container, title, amount with its label, note and loading animation.
 */
public final class ExchangeOptionItem implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final View container;
    public final LottieAnimationView loader;
    public final TextView title;
    public final TextView amount;
    public final TextView label;
    public final TextView note;

    /**
     * Stores the views as given, without null checks.
     */
    public ExchangeOptionItem(ConstraintLayout root, View container, LottieAnimationView loader, TextView title, TextView amount, TextView label, TextView note) {
        this.rootLayout = root;
        this.container = container;
        this.loader = loader;
        this.title = title;
        this.amount = amount;
        this.label = label;
        this.note = note;
    }

    /**
     * Binds the views of layout view_exchange_option under [root]; throws naming the first missing one.
     */
    public static ExchangeOptionItem bind(View root) {
        // id is reassigned before each lookup, so when a lookup fails it still holds that view's
        // id, and the exception names exactly the missing view.
        int id = R.id.container;
        View container = ViewBindings.findChildViewById(root, id);
        if (container != null) {
            id = R.id.loader;
            // The lookup's generic return takes the declared type, so a view of another class
            // under this id fails with ClassCastException rather than a null result.
            LottieAnimationView loader = ViewBindings.findChildViewById(root, id);
            if (loader != null) {
                id = R.id.title;
                TextView title = ViewBindings.findChildViewById(root, id);
                if (title != null) {
                    id = R.id.amount;
                    TextView amount = ViewBindings.findChildViewById(root, id);
                    if (amount != null) {
                        id = R.id.label;
                        TextView label = ViewBindings.findChildViewById(root, id);
                        if (label != null) {
                            id = R.id.note;
                            TextView note = ViewBindings.findChildViewById(root, id);
                            if (note != null) {
                                // The cast requires the layout's root to be a ConstraintLayout;
                                // any other root type throws ClassCastException here.
                                return new ExchangeOptionItem((ConstraintLayout) root, container, loader, title, amount, label, note);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, a missing note view puts the
        // resource name of R.id.note in the message.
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
