/*
 * Gives typed access to the views of the screen_fee layout: the title, the RecyclerView of fee
 * rows, the confirm and min buttons, and the text views for the confirm action and the error.
 * inflate turns the layout into a view tree and passes it to bind. bind looks up all six children
 * by ID and throws from missing at the first one not found. It then builds the binding through the
 * private constructor, whose root is the layout's top ConstraintLayout.
 */
package io.noone.androidwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import io.noone.androidwallet.R;
import views.ViewFinder;

/**
 * View binding for layout screen_fee: the fee screen's title, its list of fee rows, the confirm
 * button and confirm action, and the minimum-fee button.
 */
public final class ScreenFeeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final RecyclerView feeList;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final TextView confirmAction;

    @NonNull
    public final Button minButton;

    /** The error shown while the balance can't pay the fee picked. */
    @NonNull
    public final TextView errorView;

    private ScreenFeeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTitle, @NonNull RecyclerView feeList, @NonNull Button confirmButton, @NonNull TextView confirmAction, @NonNull Button minButton, @NonNull TextView errorView) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.feeList = feeList;
        this.confirmButton = confirmButton;
        this.confirmAction = confirmAction;
        this.minButton = minButton;
        this.errorView = errorView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenFeeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout parameters here. A true attachToParent then
        // adds the root with addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.screen_fee, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenFeeBinding bind(@NonNull View rootView) {
        // The order of these lookups decides which absent ID is named when several are missing:
        // the title is checked first and the error view last.
        TextView tvTitle = (TextView) ViewFinder.find(R.id.tvTitle, rootView);
        if (tvTitle == null) {
            throw missing(rootView, R.id.tvTitle);
        }
        RecyclerView feeList = (RecyclerView) ViewFinder.find(R.id.feeList, rootView);
        if (feeList == null) {
            throw missing(rootView, R.id.feeList);
        }
        Button confirmButton = (Button) ViewFinder.find(R.id.confirmButton, rootView);
        if (confirmButton == null) {
            throw missing(rootView, R.id.confirmButton);
        }
        TextView confirmAction = (TextView) ViewFinder.find(R.id.confirmAction, rootView);
        if (confirmAction == null) {
            throw missing(rootView, R.id.confirmAction);
        }
        Button minButton = (Button) ViewFinder.find(R.id.minButton, rootView);
        if (minButton == null) {
            throw missing(rootView, R.id.minButton);
        }
        // The field errorView is filled from the ID feeError, so a rename on either side, in the
        // layout or here, must keep this pairing.
        TextView errorView = (TextView) ViewFinder.find(R.id.feeError, rootView);
        if (errorView == null) {
            throw missing(rootView, R.id.feeError);
        }
        // A root that is not a ConstraintLayout fails with ClassCastException at this cast, and
        // only after all six children have been found.
        return new ScreenFeeBinding((ConstraintLayout) rootView, tvTitle, feeList, confirmButton, confirmAction, minButton, errorView);
    }

    /**
     * Builds the message from the ID's full resource name, for example one ending in id/feeList
     * when the list is absent. If the ID is unknown to the root's resources, getResourceName
     * throws Resources.NotFoundException before any NullPointerException exists.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
