/*
 * Finds the child views of the payment request layout by id and keeps them as public final fields,
 * which PaymentFragment wires to its presenter; bind checks each view before the constructor runs.
 */
package payment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.noone.androidwallet.R;

/**
 * View binding for the payment request screen: the address, the amount and message fields, the request as a QR code and as text, and the buttons to copy and share it.
 */
public final class ScreenPaymentBinding implements ViewBinding {
    /**
     * The view bind was called on, cast to ScrollView; getRoot returns it.
     */
    public final ScrollView rootLayout;
    public final ImageButton backButton;
    public final TextView title;
    public final TextView address;
    public final EditText amountInput;
    public final EditText messageInput;
    /**
     * Receives the QR bitmap rendered from the current URI; uri below shows the same URI as text.
     */
    public final ImageView qrImage;
    public final TextView uri;
    public final Button copyButton;
    public final Button shareButton;

    /**
     * Stores the views as given, without null checks.
     */
    public ScreenPaymentBinding(ScrollView root, ImageButton backButton, TextView title, TextView address, EditText amountInput, EditText messageInput, ImageView qrImage, TextView uri, Button copyButton, Button shareButton) {
        this.rootLayout = root;
        this.backButton = backButton;
        this.title = title;
        this.address = address;
        this.amountInput = amountInput;
        this.messageInput = messageInput;
        this.qrImage = qrImage;
        this.uri = uri;
        this.copyButton = copyButton;
        this.shareButton = shareButton;
    }

    /**
     * Binds the views of layout screen_payment under [root]; throws naming the first missing one.
     */
    public static ScreenPaymentBinding bind(View root) {
        // id holds the last id looked up, so when a lookup returns null the exception below names
        // exactly that view; the order of lookups decides which missing view is reported first.
        int id = R.id.payment_back;
        ImageButton backButton = ViewBindings.findChildViewById(root, id);
        // Each nested check continues only if the previous view was found, so later ids are never
        // looked up after a miss.
        if (backButton != null) {
            id = R.id.payment_title;
            TextView title = ViewBindings.findChildViewById(root, id);
            if (title != null) {
                id = R.id.payment_address;
                TextView address = ViewBindings.findChildViewById(root, id);
                if (address != null) {
                    id = R.id.payment_amount;
                    EditText amountInput = ViewBindings.findChildViewById(root, id);
                    if (amountInput != null) {
                        id = R.id.payment_message;
                        EditText messageInput = ViewBindings.findChildViewById(root, id);
                        if (messageInput != null) {
                            id = R.id.payment_qr;
                            ImageView qrImage = ViewBindings.findChildViewById(root, id);
                            if (qrImage != null) {
                                id = R.id.payment_uri;
                                TextView uri = ViewBindings.findChildViewById(root, id);
                                if (uri != null) {
                                    id = R.id.payment_copy;
                                    Button copyButton = ViewBindings.findChildViewById(root, id);
                                    if (copyButton != null) {
                                        id = R.id.payment_share;
                                        Button shareButton = ViewBindings.findChildViewById(root, id);
                                        if (shareButton != null) {
                                            // root itself must be a ScrollView, otherwise this
                                            // cast throws ClassCastException even though every
                                            // child was found.
                                            return new ScreenPaymentBinding((ScrollView) root, backButton, title, address, amountInput, messageInput, qrImage, uri, copyButton, shareButton);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one lookup returned null; getResourceName turns the id into its
        // resource name for the message, and throws if the id has no resource.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }

    /**
     * Returns the root view given at construction.
     */
    @Override
    public final View getRoot() {
        // The same ScrollView passed to bind, not a fresh lookup.
        return this.rootLayout;
    }
}
