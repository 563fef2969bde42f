/*
 * Holds the views of the transaction status screen and finds them under a root view. bind looks up
 * each child by id in a fixed order and stops at the first one that is missing. In that case it
 * throws a NullPointerException naming the resource of that id. When all eight children are found,
 * it builds the binding with the root cast to LinearLayout. getRoot gives back that same root.
 */
package txstatus;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.noone.androidwallet.R;

/**
 * View binding for the transaction status screen: the back button, the status with its progress, the amount, confirmations and hash, and the details and done buttons.
 */
public final class ScreenTransactionStatusBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final ImageButton backButton;
    public final ProgressBar progress;
    public final TextView status;
    public final TextView amount;
    public final TextView confirmations;
    public final TextView hash;
    public final Button detailsButton;
    public final Button doneButton;

    /**
     * Stores the views as given, without null checks.
     */
    public ScreenTransactionStatusBinding(LinearLayout root, ImageButton backButton, ProgressBar progress, TextView status, TextView amount, TextView confirmations, TextView hash, Button detailsButton, Button doneButton) {
        this.rootLayout = root;
        this.backButton = backButton;
        this.progress = progress;
        this.status = status;
        this.amount = amount;
        this.confirmations = confirmations;
        this.hash = hash;
        this.detailsButton = detailsButton;
        this.doneButton = doneButton;
    }

    /**
     * Binds the views of layout screen_transaction_status under [root]; throws naming the first missing one.
     */
    public static ScreenTransactionStatusBinding bind(View root) {
        // id is reassigned before each lookup. When a lookup returns null, id still holds the id
        // that failed, so the throw at the end can name it.
        int id = R.id.tx_status_back;
        ImageButton backButton = ViewBindings.findChildViewById(root, id);
        if (backButton != null) {
            id = R.id.tx_status_progress;
            ProgressBar progress = ViewBindings.findChildViewById(root, id);
            if (progress != null) {
                id = R.id.tx_status_text;
                TextView status = ViewBindings.findChildViewById(root, id);
                if (status != null) {
                    id = R.id.tx_status_amount;
                    TextView amount = ViewBindings.findChildViewById(root, id);
                    if (amount != null) {
                        id = R.id.tx_status_confirmations;
                        TextView confirmations = ViewBindings.findChildViewById(root, id);
                        if (confirmations != null) {
                            id = R.id.tx_status_hash;
                            TextView hash = ViewBindings.findChildViewById(root, id);
                            if (hash != null) {
                                id = R.id.tx_status_details;
                                Button detailsButton = ViewBindings.findChildViewById(root, id);
                                if (detailsButton != null) {
                                    id = R.id.tx_status_done;
                                    Button doneButton = ViewBindings.findChildViewById(root, id);
                                    if (doneButton != null) {
                                        // This is reached only when all eight lookups found their
                                        // view. The cast throws ClassCastException if the root is
                                        // not a LinearLayout.
                                        return new ScreenTransactionStatusBinding((LinearLayout) root, backButton, progress, status, amount, confirmations, hash, detailsButton, doneButton);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only from a failed lookup. getResourceName turns the id held in id into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }

    /**
     * Returns the root view given at construction.
     */
    @Override
    public final View getRoot() {
        // This is the view bind received, so callers attach or inflate through the same root the
        // children were found under.
        return this.rootLayout;
    }
}
