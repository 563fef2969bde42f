/*
 * Binds the custom fee item's seven child views under a ConstraintLayout root and exposes them,
 * with the root, as public final fields. bind is the normal entry point. It looks up each child by
 * id in a fixed order, and the constructor runs only once every lookup has succeeded. Until then
 * the id variable tracks the lookup in progress, so the single throw at the end can report
 * whichever id failed.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.noone.androidwallet.R;

/**
 * View binding for the custom fee item: the amount input with its value and description texts.
 */
public final class FeeBinding implements ViewBinding {
    /**
     * The root passed to bind, cast to ConstraintLayout.
     */
    public final ConstraintLayout rootLayout;
    /**
     * A separate child found by fee_container, distinct from rootLayout.
     */
    public final ConstraintLayout container;
    public final EditText amountInput;
    public final TextView feeDetailsTitle;
    public final TextView descriptionText;
    public final TextView feeValueLayout;
    /**
     * Typed as TextView because bind assigns the fee_divider lookup to a TextView.
     */
    public final TextView divider;
    public final View timerLayout;

    /**
     * Stores the views as given, without null checks.
     */
    public FeeBinding(ConstraintLayout root, ConstraintLayout container, EditText amountInput, TextView feeDetailsTitle, TextView descriptionText, TextView feeValueLayout, TextView divider, View timerLayout) {
        this.rootLayout = root;
        this.container = container;
        this.amountInput = amountInput;
        this.feeDetailsTitle = feeDetailsTitle;
        this.descriptionText = descriptionText;
        this.feeValueLayout = feeValueLayout;
        this.divider = divider;
        this.timerLayout = timerLayout;
    }

    /**
     * Binds the views of layout fee_custom_item under [root]; throws naming the first missing one.
     */
    public static FeeBinding bind(View root) {
        // id is reassigned before each lookup, so when a lookup returns null, id still holds that
        // view's id as control falls to the throw.
        int id = R.id.fee_container;
        // findChildViewById returns null when the id is not under root, and its generic result
        // takes the declared type, so a view of the wrong class throws ClassCastException on
        // assignment.
        ConstraintLayout container = ViewBindings.findChildViewById(root, id);
        if (container != null) {
            id = R.id.fee_amount_input;
            EditText amountInput = ViewBindings.findChildViewById(root, id);
            if (amountInput != null) {
                id = R.id.fee_details_title;
                TextView feeDetailsTitle = ViewBindings.findChildViewById(root, id);
                if (feeDetailsTitle != null) {
                    id = R.id.fee_description;
                    TextView descriptionText = ViewBindings.findChildViewById(root, id);
                    if (descriptionText != null) {
                        id = R.id.fee_value;
                        TextView feeValueLayout = ViewBindings.findChildViewById(root, id);
                        if (feeValueLayout != null) {
                            id = R.id.fee_divider;
                            TextView divider = ViewBindings.findChildViewById(root, id);
                            if (divider != null) {
                                id = R.id.fee_timer;
                                View timerLayout = ViewBindings.findChildViewById(root, id);
                                if (timerLayout != null) {
                                    // Reached only when all seven lookups are non-null. The cast
                                    // of root happens here, so a root that is not a
                                    // ConstraintLayout throws ClassCastException only after every
                                    // child was found.
                                    return new FeeBinding((ConstraintLayout) root, container, amountInput, feeDetailsTitle, descriptionText, feeValueLayout, divider, timerLayout);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if fee_container and fee_amount_input are found but fee_details_title is not,
        // id equals R.id.fee_details_title here, and the message gives its resource name.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }

    /**
     * Returns the root view given at construction.
     */
    @Override
    public final View getRoot() {
        // Returns rootLayout as a View, matching the ViewBinding contract.
        return this.rootLayout;
    }
}
