/*
 * Gives typed access to the done button, title and message of the dialog_mnemonic_well_done
 * layout. inflate builds the tree and passes its root to bind. bind requires each of the three
 * children and a ConstraintLayout root before it builds the binding.
 */
package io.noone.androidwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import io.noone.androidwallet.R;
import views.ViewFinder;

/**
 * View binding for layout dialog_mnemonic_well_done: the dialog shown once the recovery phrase is backed up: its title, its message and the done button.
 */
public final class DialogMnemonicWellDoneBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton doneButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView messageText;

    /**
     * Public and unchecked; bind is the path that verifies each view.
     */
    public DialogMnemonicWellDoneBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton doneButton, @NonNull TextView titleText, @NonNull TextView messageText) {
        this.rootView = rootView;
        this.doneButton = doneButton;
        this.titleText = titleText;
        this.messageText = messageText;
    }

    /**
     * Narrowed to ConstraintLayout, the root type that bind casts to.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMnemonicWellDoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the root, not parent, is returned. When attachToParent is true the
        // root is added here, and parent must not be null.
        View root = inflater.inflate(R.layout.dialog_mnemonic_well_done, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMnemonicWellDoneBinding bind(@NonNull View rootView) {
        // The done button is looked up first, so if it is absent the exception names it even when
        // the title is missing too.
        MaterialButton doneButton = (MaterialButton) ViewFinder.find(R.id.doneButton, rootView);
        if (doneButton == null) {
            throw missing(rootView, R.id.doneButton);
        }
        TextView titleText = (TextView) ViewFinder.find(R.id.titleText, rootView);
        if (titleText == null) {
            throw missing(rootView, R.id.titleText);
        }
        TextView messageText = (TextView) ViewFinder.find(R.id.fee_summary_unit, rootView);
        if (messageText == null) {
            throw missing(rootView, R.id.fee_summary_unit);
        }
        // The cast fails with a ClassCastException if the layout's top view is anything but a
        // ConstraintLayout.
        return new DialogMnemonicWellDoneBinding((ConstraintLayout) rootView, doneButton, titleText, messageText);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
