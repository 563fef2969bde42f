package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import io.noone.ui_components.ui.TextViewChainSubTextWithEllipsize;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for one row of the price alerts list (layout item_active_alert): the alert's texts and
 * the indicator that shows its status.
 */
public final class ItemActiveAlertBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextViewChainSubTextWithEllipsize alertText;

    @NonNull
    public final View statusIndicator;

    public ItemActiveAlertBinding(
            @NonNull final ConstraintLayout rootView,
            @NonNull final TextViewChainSubTextWithEllipsize alertText,
            @NonNull final View statusIndicator) {
        this.rootView = rootView;
        this.alertText = alertText;
        this.statusIndicator = statusIndicator;
    }

    @Override
    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }
}
