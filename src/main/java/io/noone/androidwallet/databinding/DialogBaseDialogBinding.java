/*
 * Gives typed access to the title, message and two buttons of the dialog_base_dialog layout.
 * inflate inflates the layout against the optional parent, adds it by hand when asked, and always
 * returns through bind. bind accepts the root only if all four children are found, and the binding
 * then holds those views in final fields.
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
 * View binding for layout dialog_base_dialog: a dialog with a title, a message and two buttons.
 */
public final class DialogBaseDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final MaterialButton secondaryButton;

    /**
     * Private, so instances come only from bind and every field holds a view that bind checked for
     * null.
     */
    private DialogBaseDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull TextView messageText,
                                    @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.messageText = messageText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBaseDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is fixed to false: the layout params still come from parent, and
        // inflate returns the new root instead of parent, which bind needs.
        View root = inflater.inflate(R.layout.dialog_base_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBaseDialogBinding bind(@NonNull View rootView) {
        // The four lookups run top to bottom; the first that yields null throws at once, so later
        // views are not looked up.
        TextView titleText = (TextView) ViewFinder.find(R.id.titleText, rootView);
        if (titleText == null) {
            throw missing(rootView, R.id.titleText);
        }
        TextView messageText = (TextView) ViewFinder.find(R.id.messageText, rootView);
        if (messageText == null) {
            throw missing(rootView, R.id.messageText);
        }
        MaterialButton primaryButton = (MaterialButton) ViewFinder.find(R.id.primaryButton, rootView);
        if (primaryButton == null) {
            throw missing(rootView, R.id.primaryButton);
        }
        MaterialButton secondaryButton = (MaterialButton) ViewFinder.find(R.id.secondaryButton, rootView);
        if (secondaryButton == null) {
            throw missing(rootView, R.id.secondaryButton);
        }
        return new DialogBaseDialogBinding((LinearLayout) rootView, titleText, messageText, primaryButton, secondaryButton);
    }

    /**
     * getResourceName turns the integer ID into its full name, such as package:id/primaryButton
     * for R.id.primaryButton, which keeps the message readable. An ID without a name throws
     * Resources.NotFoundException instead.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
