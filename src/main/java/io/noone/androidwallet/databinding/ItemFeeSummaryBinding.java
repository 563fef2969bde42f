package io.noone.androidwallet.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout item_fee_summary, the fee list's summary row: it keeps the title,
 * subtitle and value text views (app.fee.BindingAndDiffCallback checks the row's other views and
 * builds it).
 */
public final class ItemFeeSummaryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView feeSummaryTitle;

    @NonNull
    public final TextView feeSummarySubtitle;

    @NonNull
    public final TextView feeSummaryValue;

    public ItemFeeSummaryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView feeSummaryTitle, @NonNull TextView feeSummarySubtitle, @NonNull TextView feeSummaryValue) {
        this.rootView = rootView;
        this.feeSummaryTitle = feeSummaryTitle;
        this.feeSummarySubtitle = feeSummarySubtitle;
        this.feeSummaryValue = feeSummaryValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
