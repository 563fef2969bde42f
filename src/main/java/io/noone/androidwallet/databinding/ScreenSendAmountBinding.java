/*
 * Holds final references to the views of the send screen, all supplied by the caller, since no
 * lookup or inflation takes place here. Nothing checks that the arguments are non-null or come
 * from one layout, because the annotations are not enforced at run time. The fields mix platform
 * widgets, app-specific views for address, currency, amount and tooltip, and three nested bindings
 * for included layouts. getRoot and the public rootView field give the same object.
 */
package io.noone.androidwallet.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import io.noone.androidwallet.ui.send.AmountView;
import io.noone.androidwallet.ui.send.view.EditAddressView;
import io.noone.androidwallet.ui.send.view.SelectedCurrencyView;
import io.noone.androidwallet.ui.wallet.TooltipView;
import uibindings.IncludeBinding;

/**
 * Binding for the send screen (screen_send_amount). app.send2.SendFragment.SendBindingFactory looks
 * the views up and calls the constructor; container is the form (layoutSend).
 */
public final class ScreenSendAmountBinding implements ViewBinding {
    /**
     * Public as well as returned by getRoot, so callers may read the root either way; both give
     * the constructor's argument.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnSend;

    @NonNull
    public final EditAddressView editAddress;

    @NonNull
    public final LinearLayout layoutInputAddress;

    @NonNull
    public final ConstraintLayout container;

    /**
     * Nested bindings are held whole, so views inside an include are reached through them, for
     * example includeFee's own fields.
     */
    @NonNull
    public final IncludeFeeBinding includeFee;

    @NonNull
    public final SelectedCurrencyView sendCurrencyView;

    @NonNull
    public final FrameLayout progress;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ProgressBar progressBarS;

    @NonNull
    public final TooltipView tooltip;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvBottomError;

    @NonNull
    public final TextView tvBalance;

    @NonNull
    public final TextView tvFee;

    @NonNull
    public final TextView tvTotal;

    @NonNull
    public final TextView tvComment;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvRate;

    @NonNull
    public final AmountView amountSendView;

    @NonNull
    public final IncludeAmountBinding includeAmount;

    @NonNull
    public final IncludeBinding includesList;

    /**
     * Parameters follow the field order. Eight of the twenty-two are TextView, so swapping two of
     * them at a call site still compiles and only shows up as text in the wrong place.
     */
    public ScreenSendAmountBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnSend,
            @NonNull EditAddressView editAddress,
            @NonNull LinearLayout layoutInputAddress,
            @NonNull ConstraintLayout container,
            @NonNull IncludeFeeBinding includeFee,
            @NonNull SelectedCurrencyView sendCurrencyView,
            @NonNull FrameLayout progress,
            @NonNull ImageView ivIcon,
            @NonNull ProgressBar progressBarS,
            @NonNull TooltipView tooltip,
            @NonNull TextView tvTitle,
            @NonNull TextView tvBottomError,
            @NonNull TextView tvBalance,
            @NonNull TextView tvFee,
            @NonNull TextView tvTotal,
            @NonNull TextView tvComment,
            @NonNull TextView tvAddress,
            @NonNull TextView tvRate,
            @NonNull AmountView amountSendView,
            @NonNull IncludeAmountBinding includeAmount,
            @NonNull IncludeBinding includesList) {
        this.rootView = rootView;
        this.btnSend = btnSend;
        this.editAddress = editAddress;
        this.layoutInputAddress = layoutInputAddress;
        this.container = container;
        this.includeFee = includeFee;
        this.sendCurrencyView = sendCurrencyView;
        this.progress = progress;
        this.ivIcon = ivIcon;
        this.progressBarS = progressBarS;
        this.tooltip = tooltip;
        this.tvTitle = tvTitle;
        this.tvBottomError = tvBottomError;
        this.tvBalance = tvBalance;
        this.tvFee = tvFee;
        this.tvTotal = tvTotal;
        this.tvComment = tvComment;
        this.tvAddress = tvAddress;
        this.tvRate = tvRate;
        this.amountSendView = amountSendView;
        this.includeAmount = includeAmount;
        this.includesList = includesList;
    }

    /**
     * Returns the same ConstraintLayout as rootView, with the narrowed return type allowed by the
     * ViewBinding contract.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
