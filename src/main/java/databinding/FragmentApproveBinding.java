/*
 * Holds the single approve button of the fragment_approve layout under its LinearLayout root.
 * inflate and bind follow the usual binding path: inflate the layout, find the button by id
 * through ViewFinder.find, and throw a NullPointerException naming the id if it is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import io.noone.androidwallet.R;
import views.ViewFinder;

/**
 * View binding for layout fragment_approve: the token-approval step of a swap: its approve button.
 */
public final class FragmentApproveBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton approveButton;

    private FragmentApproveBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton approveButton) {
        this.rootView = rootView;
        this.approveButton = approveButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentApproveBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is detached and has no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentApproveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while not attaching still gives the root the parent's layout params.
        // The explicit addView attaches it only on request.
        View root = inflater.inflate(R.layout.fragment_approve, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentApproveBinding bind(@NonNull View rootView) {
        // A null lookup passes the cast and is caught by the check below. A view of another class
        // throws ClassCastException here.
        MaterialButton approveButton = (MaterialButton) ViewFinder.find(R.id.approveButton, rootView);
        if (approveButton == null) {
            throw missing(rootView, R.id.approveButton);
        }
        // The root has to be a LinearLayout for this cast to succeed.
        return new FragmentApproveBinding((LinearLayout) rootView, approveButton);
    }

    private static NullPointerException missing(View rootView, int id) {
        // The exception names the id by its full resource name, package:id/entry.
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
