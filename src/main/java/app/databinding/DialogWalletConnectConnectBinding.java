/*
 * Holds the views of the dialog that asks whether to connect a dApp: the icon, name and url it
 * shows, plus the close and connect buttons. Callers either call inflate, which passes its root to
 * bind, or call bind on an existing root. bind finds the five children in a fixed order and throws
 * for the first missing one, so every field of a built binding is set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import app.R;
import views.ViewFinder;

/**
 * View binding for layout dialog_wallet_connect_connect: the dApp asking to connect (its icon,
 * name and url) with the buttons that close the dialog and connect.
 */
public final class DialogWalletConnectConnectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvUrl;

    @NonNull
    public final MaterialButton btnClose;

    @NonNull
    public final MaterialButton btnConnect;

    /**
     * Private; only bind creates instances, after checking all five views.
     */
    private DialogWalletConnectConnectBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon, @NonNull TextView tvName,
                                              @NonNull TextView tvUrl, @NonNull MaterialButton btnClose,
                                              @NonNull MaterialButton btnConnect) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
        this.tvUrl = tvUrl;
        this.btnClose = btnClose;
        this.btnConnect = btnConnect;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogWalletConnectConnectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is false so that bind gets the inflated layout itself. Attaching
        // happens on the next lines, and with attachToParent true a null parent would throw.
        View root = inflater.inflate(R.layout.dialog_wallet_connect_connect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogWalletConnectConnectBinding bind(@NonNull View rootView) {
        // The lookup order decides which id is reported when several views are missing. With both
        // tvName and tvUrl absent, the message names tvName.
        ImageView ivIcon = (ImageView) ViewFinder.find(R.id.ivIcon, rootView);
        if (ivIcon == null) {
            throw missing(rootView, R.id.ivIcon);
        }
        TextView tvName = (TextView) ViewFinder.find(R.id.tvName, rootView);
        if (tvName == null) {
            throw missing(rootView, R.id.tvName);
        }
        TextView tvUrl = (TextView) ViewFinder.find(R.id.tvUrl, rootView);
        if (tvUrl == null) {
            throw missing(rootView, R.id.tvUrl);
        }
        MaterialButton btnClose = (MaterialButton) ViewFinder.find(R.id.btnClose, rootView);
        if (btnClose == null) {
            throw missing(rootView, R.id.btnClose);
        }
        MaterialButton btnConnect = (MaterialButton) ViewFinder.find(R.id.btnConnect, rootView);
        if (btnConnect == null) {
            throw missing(rootView, R.id.btnConnect);
        }
        // Casting the root requires the layout's top view to be a LinearLayout.
        return new DialogWalletConnectConnectBinding((LinearLayout) rootView, ivIcon, tvName, tvUrl, btnClose, btnConnect);
    }

    private static NullPointerException missing(View rootView, int id) {
        // Returned rather than thrown, so each branch in bind ends with an explicit throw.
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
