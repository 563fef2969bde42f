package app.ui.binding2;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.noone.androidwallet.R;

/**
 * View binding for a fee option row: its label and its value text.
 */
public final class FeeOptionBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final TextView feeLabel;
    public final TextView feeText;

    /**
     * Stores the views as given, without null checks.
     */
    public FeeOptionBinding(ConstraintLayout root, TextView feeLabel, TextView feeText) {
        this.rootLayout = root;
        this.feeLabel = feeLabel;
        this.feeText = feeText;
    }

    /**
     * Binds the views of layout fee_option under [root]; throws naming the first missing one.
     */
    public static FeeOptionBinding bind(View root) {
        int id = R.id.fee_label;
        TextView feeLabel = ViewBindings.findChildViewById(root, id);
        if (feeLabel != null) {
            id = R.id.fee_info_text;
            TextView feeText = ViewBindings.findChildViewById(root, id);
            if (feeText != null) {
                return new FeeOptionBinding((ConstraintLayout) root, feeLabel, feeText);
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
