/*
 * Binds the QR code screen's layout to typed views. bind looks up six child views by id in a fixed
 * order: back, title, image, content, copy, share. It builds the binding only when every lookup
 * succeeds and throws on the first one that fails. The root passed to bind becomes rootLayout, so
 * the layout's root must be a LinearLayout.
 */
package qrcode;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.noone.androidwallet.R;

/**
 * View binding for the QR code screen: the close button, the title, the code, its text and the buttons to copy and share it.
 */
public final class ScreenQrCodeBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final ImageButton backButton;
    public final TextView title;
    public final ImageView qrImage;
    public final TextView content;
    public final Button copyButton;
    public final Button shareButton;

    /**
     * Stores the views as given, without null checks.
     */
    public ScreenQrCodeBinding(LinearLayout root, ImageButton backButton, TextView title, ImageView qrImage, TextView content, Button copyButton, Button shareButton) {
        this.rootLayout = root;
        this.backButton = backButton;
        this.title = title;
        this.qrImage = qrImage;
        this.content = content;
        this.copyButton = copyButton;
        this.shareButton = shareButton;
    }

    /**
     * Binds the views of layout screen_qr_code under [root]; throws naming the first missing one.
     */
    public static ScreenQrCodeBinding bind(View root) {
        // id always holds the id being looked up, so when a lookup fails the exception at the end
        // names that view's resource.
        int id = R.id.qr_code_back;
        // Views are searched only under root; the first null ends the search and skips all later
        // lookups.
        ImageButton backButton = ViewBindings.findChildViewById(root, id);
        if (backButton != null) {
            id = R.id.qr_code_title;
            TextView title = ViewBindings.findChildViewById(root, id);
            if (title != null) {
                id = R.id.qr_code_image;
                ImageView qrImage = ViewBindings.findChildViewById(root, id);
                if (qrImage != null) {
                    id = R.id.qr_code_content;
                    TextView content = ViewBindings.findChildViewById(root, id);
                    if (content != null) {
                        id = R.id.qr_code_copy;
                        Button copyButton = ViewBindings.findChildViewById(root, id);
                        if (copyButton != null) {
                            id = R.id.qr_code_share;
                            Button shareButton = ViewBindings.findChildViewById(root, id);
                            if (shareButton != null) {
                                // The root itself must be a LinearLayout; any other view makes
                                // this cast throw ClassCastException.
                                return new ScreenQrCodeBinding((LinearLayout) root, backButton, title, qrImage, content, copyButton, shareButton);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message gives the missing view's resource
        // name, such as its package, type and entry.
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
