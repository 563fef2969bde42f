/*
 * Gives typed access to the title, message and two buttons of the dialog_logout layout. The
 * single-argument inflate delegates to the full one with no parent. Both end in bind, which looks
 * up the four children by their logout-prefixed IDs, throws at the first absent one, and otherwise
 * wraps them with the LinearLayout root.
 */
package io.noone.androidwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import io.noone.androidwallet.R;
import views.ViewFinder;

/**
 * View binding for layout dialog_logout: the logout dialog: its title and message, and the log-out and cancel buttons.
 */
public final class DialogLogoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Field names do not follow the layout IDs: titleText is logoutTitle, messageText is
     * logoutMessage, confirmButton is logoutConfirm and cancelButton is logoutCancel. bind holds
     * that mapping.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final MaterialButton confirmButton;

    @NonNull
    public final MaterialButton cancelButton;

    public DialogLogoutBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull TextView messageText, @NonNull MaterialButton confirmButton, @NonNull MaterialButton cancelButton) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.messageText = messageText;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLogoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no layout params are generated for the root, so its layout_* attributes
        // stay unapplied until a container adds it. Nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLogoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attach stays false so inflate returns the layout root, which bind casts. The manual
        // addView that follows needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_logout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLogoutBinding bind(@NonNull View rootView) {
        TextView titleText = (TextView) ViewFinder.find(R.id.logoutTitle, rootView);
        if (titleText == null) {
            throw missing(rootView, R.id.logoutTitle);
        }
        TextView messageText = (TextView) ViewFinder.find(R.id.logoutMessage, rootView);
        if (messageText == null) {
            throw missing(rootView, R.id.logoutMessage);
        }
        MaterialButton confirmButton = (MaterialButton) ViewFinder.find(R.id.logoutConfirm, rootView);
        if (confirmButton == null) {
            throw missing(rootView, R.id.logoutConfirm);
        }
        MaterialButton cancelButton = (MaterialButton) ViewFinder.find(R.id.logoutCancel, rootView);
        if (cancelButton == null) {
            throw missing(rootView, R.id.logoutCancel);
        }
        return new DialogLogoutBinding((LinearLayout) rootView, titleText, messageText, confirmButton, cancelButton);
    }

    /**
     * Returns rather than throws, so call sites can throw it directly. The message gives the ID's
     * full resource name.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
