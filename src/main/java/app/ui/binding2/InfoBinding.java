package app.ui.binding2;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.noone.androidwallet.R;

/**
 * View binding for the fee info row: its label and its text.
 */
public final class InfoBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final TextView feeInfoLabel;
    public final TextView feeInfoTextView;

    /**
     * Stores the views as given, without null checks.
     */
    public InfoBinding(ConstraintLayout root, TextView feeInfoLabel, TextView feeInfoTextView) {
        this.rootLayout = root;
        this.feeInfoLabel = feeInfoLabel;
        this.feeInfoTextView = feeInfoTextView;
    }

    /**
     * Binds the views of layout fee_info under [root]; throws naming the first missing one.
     */
    public static InfoBinding bind(View root) {
        int id = R.id.fee_label;
        TextView feeInfoLabel = ViewBindings.findChildViewById(root, id);
        if (feeInfoLabel != null) {
            id = R.id.fee_info_text;
            TextView feeInfoTextView = ViewBindings.findChildViewById(root, id);
            if (feeInfoTextView != null) {
                return new InfoBinding((ConstraintLayout) root, feeInfoLabel, feeInfoTextView);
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
