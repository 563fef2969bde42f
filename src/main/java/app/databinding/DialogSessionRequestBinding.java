/*
 * Holds the three views of the session request dialog: a container for the request's rows plus the
 * approve and reject buttons. inflate creates the layout and passes it to bind. bind checks each
 * required child in turn and throws through missing on the first absent one, so a built binding
 * has no null fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import app.R;
import views.ViewFinder;

/**
 * View binding for layout dialog_session_request: the rows of a dApp's request with the buttons
 * that approve and reject it.
 */
public final class DialogSessionRequestBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout requestContent;

    @NonNull
    public final MaterialButton btnApprove;

    @NonNull
    public final MaterialButton btnReject;

    private DialogSessionRequestBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout requestContent,
                                        @NonNull MaterialButton btnApprove, @NonNull MaterialButton btnReject) {
        this.rootView = rootView;
        this.requestContent = requestContent;
        this.btnApprove = btnApprove;
        this.btnReject = btnReject;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSessionRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so that bind works on the layout's own root. The view
        // is then added by hand when requested, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_session_request, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind gets the inflated root, whose top view must be a LinearLayout for the cast in bind.
        return bind(root);
    }

    @NonNull
    public static DialogSessionRequestBinding bind(@NonNull View rootView) {
        LinearLayout requestContent = (LinearLayout) ViewFinder.find(R.id.requestContent, rootView);
        if (requestContent == null) {
            // Each check throws before the next lookup, so only the first missing id is reported.
            throw missing(rootView, R.id.requestContent);
        }
        MaterialButton btnApprove = (MaterialButton) ViewFinder.find(R.id.btnApprove, rootView);
        if (btnApprove == null) {
            throw missing(rootView, R.id.btnApprove);
        }
        MaterialButton btnReject = (MaterialButton) ViewFinder.find(R.id.btnReject, rootView);
        if (btnReject == null) {
            throw missing(rootView, R.id.btnReject);
        }
        return new DialogSessionRequestBinding((LinearLayout) rootView, requestContent, btnApprove, btnReject);
    }

    private static NullPointerException missing(View rootView, int id) {
        // Builds the exception without throwing it, so each branch in bind ends with its own
        // throw. The numeric id is turned into its resource name for the message.
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
