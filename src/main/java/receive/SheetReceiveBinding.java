/*
 * Keeps typed references to the views of the sheet_receive layout, so the receive sheet reaches
 * them through fields and not by id lookups. bind looks up each view under the root by id, in the
 * order of the fields. It builds the binding only when all eleven views are found, and it casts
 * the root itself to LinearLayout to keep it as rootLayout. The id variable always holds the id of
 * the lookup just tried, so a failed lookup leaves behind the exact id for the exception message.
 */
package receive;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.noone.androidwallet.R;

/**
 * View binding for the receive sheet: the back button, the title, the wallets list and the chosen wallet's address panel with its code and buttons.
 */
public final class SheetReceiveBinding implements ViewBinding {
    /**
     * The root given to bind, cast to LinearLayout. A root of another type throws
     * ClassCastException in bind, but only after every lookup has succeeded.
     */
    public final LinearLayout rootLayout;
    public final ImageButton backButton;
    public final TextView title;
    /**
     * The fragment makes either listPanel or addressPanel visible, never both at once.
     */
    public final ScrollView listPanel;
    /**
     * The receive fragment empties this container and refills it with one row per wallet on every
     * list emission.
     */
    public final LinearLayout list;
    public final LinearLayout addressPanel;
    public final ImageView qrImage;
    /**
     * The fragment shows the wallet's address here, or a placeholder string when it has none.
     */
    public final TextView address;
    public final Button qrButton;
    public final Button paymentButton;
    public final Button copyButton;
    public final Button shareButton;

    /**
     * Stores the views as given, without null checks.
     */
    public SheetReceiveBinding(LinearLayout root, ImageButton backButton, TextView title, ScrollView listPanel, LinearLayout list, LinearLayout addressPanel, ImageView qrImage, TextView address, Button qrButton, Button paymentButton, Button copyButton, Button shareButton) {
        this.rootLayout = root;
        this.backButton = backButton;
        this.title = title;
        this.listPanel = listPanel;
        this.list = list;
        this.addressPanel = addressPanel;
        this.qrImage = qrImage;
        this.address = address;
        this.qrButton = qrButton;
        this.paymentButton = paymentButton;
        this.copyButton = copyButton;
        this.shareButton = shareButton;
    }

    /**
     * Binds the views of layout sheet_receive under [root]; throws naming the first missing one.
     */
    public static SheetReceiveBinding bind(View root) {
        // id is reassigned before each lookup, so if a view is missing, id names that view when
        // control reaches the throw.
        int id = R.id.receive_back;
        // findChildViewById returns null when no descendant of root has the id. The nested ifs
        // then fall through to the throw.
        ImageButton backButton = ViewBindings.findChildViewById(root, id);
        if (backButton != null) {
            id = R.id.receive_title;
            TextView title = ViewBindings.findChildViewById(root, id);
            if (title != null) {
                id = R.id.receive_list_panel;
                ScrollView listPanel = ViewBindings.findChildViewById(root, id);
                if (listPanel != null) {
                    id = R.id.receive_list;
                    LinearLayout list = ViewBindings.findChildViewById(root, id);
                    if (list != null) {
                        id = R.id.receive_address_panel;
                        LinearLayout addressPanel = ViewBindings.findChildViewById(root, id);
                        if (addressPanel != null) {
                            id = R.id.receive_qr;
                            ImageView qrImage = ViewBindings.findChildViewById(root, id);
                            if (qrImage != null) {
                                id = R.id.receive_address;
                                TextView address = ViewBindings.findChildViewById(root, id);
                                if (address != null) {
                                    id = R.id.receive_show_qr;
                                    Button qrButton = ViewBindings.findChildViewById(root, id);
                                    if (qrButton != null) {
                                        id = R.id.receive_payment;
                                        Button paymentButton = ViewBindings.findChildViewById(root, id);
                                        if (paymentButton != null) {
                                            id = R.id.receive_copy;
                                            Button copyButton = ViewBindings.findChildViewById(root, id);
                                            if (copyButton != null) {
                                                id = R.id.receive_share;
                                                Button shareButton = ViewBindings.findChildViewById(root, id);
                                                if (shareButton != null) {
                                                    // This line is reached only when every one of the
                                                    // eleven lookups returned a view.
                                                    return new SheetReceiveBinding((LinearLayout) root, backButton, title, listPanel, list, addressPanel, qrImage, address, qrButton, paymentButton, copyButton, shareButton);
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
        // getResourceName turns the numeric id into its readable resource name for the message.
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
