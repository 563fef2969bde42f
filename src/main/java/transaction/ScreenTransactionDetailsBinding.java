/*
 * Holds the views of the transaction details layout: a LinearLayout root and twelve views found
 * under it by id. bind looks each view up in a fixed order. It either builds the binding from all
 * of them or throws, naming the first view it could not find.
 */
package transaction;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.noone.androidwallet.R;

/**
 * View binding for the transaction details screen: the close button, the transaction's texts and the buttons for its status, its explorer page and copying its hash.
 */
public final class ScreenTransactionDetailsBinding implements ViewBinding {
    /**
     * The view bind was given, cast to LinearLayout. getRoot returns it.
     */
    public final LinearLayout rootLayout;
    public final ImageButton backButton;
    public final TextView amount;
    public final TextView status;
    public final TextView date;
    public final TextView from;
    public final TextView to;
    public final TextView fee;
    public final TextView confirmations;
    public final TextView hash;
    /**
     * The fragment sends clicks on these three buttons to its presenter. It hides explorerButton
     * until the presenter reports an explorer url.
     */
    public final Button statusButton;
    public final Button explorerButton;
    public final Button copyButton;

    /**
     * Stores the views as given, without null checks.
     */
    public ScreenTransactionDetailsBinding(LinearLayout root, ImageButton backButton, TextView amount, TextView status, TextView date, TextView from, TextView to, TextView fee, TextView confirmations, TextView hash, Button statusButton, Button explorerButton, Button copyButton) {
        // Each argument is stored unchanged. The root parameter becomes rootLayout.
        this.rootLayout = root;
        this.backButton = backButton;
        this.amount = amount;
        this.status = status;
        this.date = date;
        this.from = from;
        this.to = to;
        this.fee = fee;
        this.confirmations = confirmations;
        this.hash = hash;
        this.statusButton = statusButton;
        this.explorerButton = explorerButton;
        this.copyButton = copyButton;
    }

    /**
     * Binds the views of layout screen_transaction_details under [root]; throws naming the first missing one.
     */
    public static ScreenTransactionDetailsBinding bind(View root) {
        // id always holds the id being looked up. When a lookup returns null, the nested ifs fall
        // through to the throw with that id. The order is back, amount, status, date, from, to,
        // fee, confirmations, hash, then the status, explorer and copy buttons. If both date and
        // fee are missing, only date is named.
        int id = R.id.tx_details_back;
        ImageButton backButton = ViewBindings.findChildViewById(root, id);
        if (backButton != null) {
            id = R.id.tx_details_amount;
            TextView amount = ViewBindings.findChildViewById(root, id);
            if (amount != null) {
                id = R.id.tx_details_status;
                TextView status = ViewBindings.findChildViewById(root, id);
                if (status != null) {
                    id = R.id.tx_details_date;
                    TextView date = ViewBindings.findChildViewById(root, id);
                    if (date != null) {
                        id = R.id.tx_details_from;
                        TextView from = ViewBindings.findChildViewById(root, id);
                        if (from != null) {
                            id = R.id.tx_details_to;
                            TextView to = ViewBindings.findChildViewById(root, id);
                            if (to != null) {
                                id = R.id.tx_details_fee;
                                TextView fee = ViewBindings.findChildViewById(root, id);
                                if (fee != null) {
                                    id = R.id.tx_details_confirmations;
                                    TextView confirmations = ViewBindings.findChildViewById(root, id);
                                    if (confirmations != null) {
                                        id = R.id.tx_details_hash;
                                        TextView hash = ViewBindings.findChildViewById(root, id);
                                        if (hash != null) {
                                            id = R.id.tx_details_status_button;
                                            Button statusButton = ViewBindings.findChildViewById(root, id);
                                            if (statusButton != null) {
                                                id = R.id.tx_details_explorer;
                                                Button explorerButton = ViewBindings.findChildViewById(root, id);
                                                if (explorerButton != null) {
                                                    id = R.id.tx_details_copy;
                                                    Button copyButton = ViewBindings.findChildViewById(root, id);
                                                    if (copyButton != null) {
                                                        // Reached only after all twelve lookups succeed. The
                                                        // cast needs the root to be a LinearLayout; any
                                                        // other root throws ClassCastException here.
                                                        return new ScreenTransactionDetailsBinding((LinearLayout) root, backButton, amount, status, date, from, to, fee, confirmations, hash, statusButton, explorerButton, copyButton);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name for the message. A missing
        // copy button gives a name ending in id/tx_details_copy.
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
