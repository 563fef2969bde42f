/*
 * Holds the views of the dialog_tokens_alert layout: a LinearLayout root with a message text and
 * two MaterialButtons. The inflate overloads inflate the layout and hand the root to bind. bind
 * looks up each child through ViewFinder.find, casts it, and throws a NullPointerException naming
 * the id when the lookup gives null. A returned binding therefore always holds all three views.
 */
package databinding;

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
 * View binding for layout dialog_tokens_alert: the tokens alert dialog: its message and its two buttons.
 */
public final class DialogTokensAlertBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView messageTextView;

    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final MaterialButton secondaryButton;

    private DialogTokensAlertBinding(@NonNull LinearLayout rootView, @NonNull TextView messageTextView, @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton) {
        this.rootView = rootView;
        this.messageTextView = messageTextView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTokensAlertBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to supply layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTokensAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated against the parent but not attached, so it gets the parent's layout
        // params. It is added explicitly only when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_tokens_alert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTokensAlertBinding bind(@NonNull View rootView) {
        TextView messageTextView = (TextView) ViewFinder.find(R.id.messageTextView, rootView);
        if (messageTextView == null) {
            throw missing(rootView, R.id.messageTextView);
        }
        MaterialButton primaryButton = (MaterialButton) ViewFinder.find(R.id.primaryButton, rootView);
        if (primaryButton == null) {
            throw missing(rootView, R.id.primaryButton);
        }
        MaterialButton secondaryButton = (MaterialButton) ViewFinder.find(R.id.secondaryButton, rootView);
        if (secondaryButton == null) {
            throw missing(rootView, R.id.secondaryButton);
        }
        // The root must be a LinearLayout, or this cast throws.
        return new DialogTokensAlertBinding((LinearLayout) rootView, messageTextView, primaryButton, secondaryButton);
    }

    private static NullPointerException missing(View rootView, int id) {
        // The message uses the full resource name of the id, in package:id/entry form, for example
        // ending in id/primaryButton.
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
