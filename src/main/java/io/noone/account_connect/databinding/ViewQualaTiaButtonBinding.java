/*
 * Holds the include's root together with its clickable area and label, both found by id inside
 * that root. ScreenQualaTiaBinding.bind calls bind with the included view. bind checks buttonView,
 * then buttonText, and throws a NullPointerException naming the first one missing.
 */
package io.noone.account_connect.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import io.noone.account_connect.R;
import views.ViewFinder;

/**
 * View binding for layout view_quala_tia_button: the account-connect screen's action button, its
 * clickable area and its label.
 */
public final class ViewQualaTiaButtonBinding implements ViewBinding {
    /**
     * A plain View, unlike the screen binding's ConstraintLayout root, so the include's root may
     * be of any view type.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final View buttonView;

    @NonNull
    public final TextView buttonText;

    private ViewQualaTiaButtonBinding(@NonNull View rootView, @NonNull View buttonView, @NonNull TextView buttonText) {
        this.rootView = rootView;
        this.buttonView = buttonView;
        this.buttonText = buttonText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewQualaTiaButtonBinding bind(@NonNull View rootView) {
        View buttonView = ViewFinder.find(R.id.buttonView, rootView);
        if (buttonView == null) {
            throw missing(rootView, R.id.buttonView);
        }
        TextView buttonText = (TextView) ViewFinder.find(R.id.buttonText, rootView);
        if (buttonText == null) {
            throw missing(rootView, R.id.buttonText);
        }
        return new ViewQualaTiaButtonBinding(rootView, buttonView, buttonText);
    }

    /**
     * Builds the same message as the screen binding's helper, so a missing view is reported alike
     * whether it sits in the host or in the include.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
