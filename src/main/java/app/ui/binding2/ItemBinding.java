/*
 * Holds the views of one fee detail row as final fields set by a single constructor. No lookup
 * happens here, so callers must pass views they have already found, and getRoot returns the root
 * they gave.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a fee detail row (layout item_fee_detail): a ConstraintLayout root with five text
 * views and a divider that may be any View.
 */
public final class ItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView feeLabelUsd;

    @NonNull
    public final TextView feeDetailTitle;

    @NonNull
    public final TextView feeDescription;

    @NonNull
    public final TextView feeValue;

    @NonNull
    public final TextView feeText;

    /**
     * Typed as View, so any widget can fill it without a cast.
     */
    @NonNull
    public final View divider;

    /**
     * Stores each argument in the field named after it with no checks; five TextView parameters in
     * a row means swapped arguments still compile.
     */
    public ItemBinding(
            @NonNull final ConstraintLayout rootView,
            @NonNull final TextView feeLabelUsd,
            @NonNull final TextView feeDetailTitle,
            @NonNull final TextView feeDescription,
            @NonNull final TextView feeValue,
            @NonNull final TextView feeText,
            @NonNull final View divider) {
        this.rootView = rootView;
        this.feeLabelUsd = feeLabelUsd;
        this.feeDetailTitle = feeDetailTitle;
        this.feeDescription = feeDescription;
        this.feeValue = feeValue;
        this.feeText = feeText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
