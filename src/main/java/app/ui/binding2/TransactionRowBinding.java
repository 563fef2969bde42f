/*
 * Gathers a wallet row's root, its image and text views, the nested actions binding and the ticker
 * line into one object. There is no inflate or bind here: the caller finds every view and passes
 * them to the constructor. The constructor stores them unchecked, and getRoot hands back the root
 * it was given.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import io.noone.ui_components.ui.TextViewChainTextAndTikerWithEllipsize;

/**
 * View binding for a wallet row of the balance list: its network badge, avatar and status icons, its texts, the actions block and the line of name, chain and amount.
 */
public final class TransactionRowBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView actionIcon;
    public final ImageView avatar;
    public final ImageView statusIconA;
    public final ImageView statusIconB;
    public final TextView amountText;
    public final TextView footerText;
    public final TextView subtitleText;
    public final TextView titleText;
    /**
     * A whole nested binding rather than a view, so the row reaches the action bars through
     * actions and the block's root through actions.getRoot.
     */
    public final TransactionDetailsBinding actions;
    public final TextViewChainTextAndTikerWithEllipsize ticker;

    public TransactionRowBinding(ConstraintLayout root, ImageView actionIcon, ImageView avatar, ImageView statusIconA, ImageView statusIconB, TextView amountText, TextView footerText, TextView subtitleText, TextView titleText, TransactionDetailsBinding actions, TextViewChainTextAndTikerWithEllipsize ticker) {
        this.rootLayout = root;
        this.actionIcon = actionIcon;
        this.avatar = avatar;
        this.statusIconA = statusIconA;
        this.statusIconB = statusIconB;
        this.amountText = amountText;
        this.footerText = footerText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.actions = actions;
        this.ticker = ticker;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
