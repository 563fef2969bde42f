/*
 * Gives typed access to the title, rating bar and two buttons of the dialog_rate layout. Fields
 * use camelCase while the layout IDs use snake_case, and bind holds that mapping. It looks up
 * rate_title, rate_bar, rate_confirm and rate_later in turn, throws at the first one that is
 * absent, and otherwise builds the binding on the LinearLayout root.
 */
package io.noone.androidwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import io.noone.androidwallet.R;
import views.ViewFinder;

/**
 * View binding for layout dialog_rate: the rate dialog: the stars, and the buttons that open the store page or close the dialog.
 */
public final class DialogRateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView rateTitle;

    @NonNull
    public final RatingBar rateBar;

    @NonNull
    public final Button rateConfirm;

    @NonNull
    public final Button rateLater;

    /**
     * Public and unchecked: only bind verifies that each view exists.
     */
    public DialogRateBinding(@NonNull LinearLayout rootView, @NonNull TextView rateTitle, @NonNull RatingBar rateBar, @NonNull Button rateConfirm, @NonNull Button rateLater) {
        this.rootView = rootView;
        this.rateTitle = rateTitle;
        this.rateBar = rateBar;
        this.rateConfirm = rateConfirm;
        this.rateLater = rateLater;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is fixed to false so inflate returns the layout root. The requested attachment
        // follows and needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_rate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRateBinding bind(@NonNull View rootView) {
        TextView rateTitle = (TextView) ViewFinder.find(R.id.rate_title, rootView);
        if (rateTitle == null) {
            throw missing(rootView, R.id.rate_title);
        }
        RatingBar rateBar = (RatingBar) ViewFinder.find(R.id.rate_bar, rootView);
        if (rateBar == null) {
            throw missing(rootView, R.id.rate_bar);
        }
        // Cast to Button, so the lookup accepts a Button or any subclass of it that the layout
        // uses.
        Button rateConfirm = (Button) ViewFinder.find(R.id.rate_confirm, rootView);
        if (rateConfirm == null) {
            throw missing(rootView, R.id.rate_confirm);
        }
        Button rateLater = (Button) ViewFinder.find(R.id.rate_later, rootView);
        if (rateLater == null) {
            throw missing(rootView, R.id.rate_later);
        }
        return new DialogRateBinding((LinearLayout) rootView, rateTitle, rateBar, rateConfirm, rateLater);
    }

    /**
     * Builds the exception for its callers to throw. The message carries the full resource name,
     * e.g. package:id/rate_bar.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
