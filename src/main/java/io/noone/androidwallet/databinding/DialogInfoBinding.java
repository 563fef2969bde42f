/*
 * Gives typed access to the title, text and close button of the dialog_info layout. inflate and
 * bind share one path: inflate produces the root, and bind checks the three children before the
 * binding is built.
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
 * View binding for layout dialog_info: the info dialog: its title, its text and the close button.
 */
public final class DialogInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView infoTitle;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final MaterialButton infoCloseButton;

    /**
     * Public, so a caller that already holds the views can build a binding directly; nothing here
     * checks them for null.
     */
    public DialogInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView infoTitle, @NonNull TextView infoText, @NonNull MaterialButton infoCloseButton) {
        this.rootView = rootView;
        this.infoTitle = infoTitle;
        this.infoText = infoText;
        this.infoCloseButton = infoCloseButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_info, parent, false);
        // Adding the root after inflation, not inside inflate, keeps the returned value the layout
        // root. parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogInfoBinding bind(@NonNull View rootView) {
        // Checks run in the order title, text, button, and the first absent view is the one the
        // exception names.
        TextView infoTitle = (TextView) ViewFinder.find(R.id.infoTitle, rootView);
        if (infoTitle == null) {
            throw missing(rootView, R.id.infoTitle);
        }
        TextView infoText = (TextView) ViewFinder.find(R.id.infoText, rootView);
        if (infoText == null) {
            throw missing(rootView, R.id.infoText);
        }
        MaterialButton infoCloseButton = (MaterialButton) ViewFinder.find(R.id.infoCloseButton, rootView);
        if (infoCloseButton == null) {
            throw missing(rootView, R.id.infoCloseButton);
        }
        // The root must be a LinearLayout for this cast to succeed.
        return new DialogInfoBinding((LinearLayout) rootView, infoTitle, infoText, infoCloseButton);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
