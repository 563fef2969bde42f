/*
 * Gives typed access to the fee block's action text and its input field, bound onto an existing
 * root since there is no inflate. bind looks the two views up with ViewFinder.INSTANCE.findChild
 * and builds the binding only when both are found.
 */
package io.noone.androidwallet.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import io.noone.androidwallet.R;
import views.ViewFinder;

/** Binding for the send screen's fee block (include_send_fee): the fee chooser and its input. */
public final class IncludeFeeBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView action;

    @NonNull
    public final EditText input;

    public IncludeFeeBinding(@NonNull View rootView, @NonNull TextView action, @NonNull EditText input) {
        this.rootView = rootView;
        this.action = action;
        this.input = input;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeFeeBinding bind(@NonNull View rootView) {
        // id always holds the ID being looked up, so the single throw below names whichever lookup
        // failed. If action is missing, id stays at R.id.action; if input is missing, it has moved
        // to R.id.input.
        int id = R.id.action;
        TextView action = (TextView) ViewFinder.INSTANCE.findChild(id, rootView);
        if (action != null) {
            id = R.id.input;
            EditText input = (EditText) ViewFinder.INSTANCE.findChild(id, rootView);
            if (input != null) {
                return new IncludeFeeBinding(rootView, action, input);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
