/*
 * Binds layout fee_list by looking up its six children one after another in nested checks. Only
 * when every lookup succeeds does it cast the root to ConstraintLayout and hand all seven views to
 * the constructor. The variable id holds the id of the lookup in progress, so the single throw at
 * the end can name whichever view was missing first.
 */
package app.ui.binding2;

import android.view.View;
import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.noone.androidwallet.R;

/**
 * View binding for the fee list: the list of fee options with its USD and fiat labels and the max and min labels.
 */
public final class FeeListBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final RecyclerView feeList;
    public final TextView tvLabelUsd;
    public final TextView tvLabelFiat;
    public final TextView tvLabelMax;
    public final TextView tvLabelMin;
    public final View barrier;

    /**
     * Stores the views as given, without null checks.
     */
    public FeeListBinding(ConstraintLayout root, RecyclerView feeList, TextView tvLabelUsd, TextView tvLabelFiat, TextView tvLabelMax, TextView tvLabelMin, View barrier) {
        this.rootLayout = root;
        this.feeList = feeList;
        this.tvLabelUsd = tvLabelUsd;
        this.tvLabelFiat = tvLabelFiat;
        this.tvLabelMax = tvLabelMax;
        this.tvLabelMin = tvLabelMin;
        this.barrier = barrier;
    }

    /**
     * Binds the views of layout fee_list under [root]; throws naming the first missing one.
     */
    public static FeeListBinding bind(View root) {
        // id is reassigned before each lookup, and the throw reads whatever was assigned last.
        int id = R.id.fee_list;
        RecyclerView feeList = ViewBindings.findChildViewById(root, id);
        // Each level proceeds only if the previous lookup returned non-null; the first null drops
        // straight to the throw, and later ids are never tried.
        if (feeList != null) {
            id = R.id.fee_label_usd;
            TextView tvLabelUsd = ViewBindings.findChildViewById(root, id);
            if (tvLabelUsd != null) {
                id = R.id.fee_description;
                TextView tvLabelFiat = ViewBindings.findChildViewById(root, id);
                if (tvLabelFiat != null) {
                    id = R.id.fee_value;
                    TextView tvLabelMax = ViewBindings.findChildViewById(root, id);
                    if (tvLabelMax != null) {
                        id = R.id.fee_text;
                        TextView tvLabelMin = ViewBindings.findChildViewById(root, id);
                        if (tvLabelMin != null) {
                            id = R.id.fee_timer;
                            View barrier = ViewBindings.findChildViewById(root, id);
                            if (barrier != null) {
                                // The root is cast only after all lookups succeed, so a root that
                                // is not a ConstraintLayout throws ClassCastException rather than
                                // the missing-view exception.
                                return new FeeListBinding((ConstraintLayout) root, feeList, tvLabelUsd, tvLabelFiat, tvLabelMax, tvLabelMin, barrier);
                            }
                        }
                    }
                }
            }
        }
        // For example, if fee_list and fee_label_usd are found but fee_description is not, id is
        // R.id.fee_description when this line runs and the message names that entry.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }

    /**
     * Returns the root view given at construction.
     */
    @Override
    public final View getRoot() {
        // Returns whatever root the constructor was given; bind always supplies the view it
        // searched.
        return this.rootLayout;
    }
}
