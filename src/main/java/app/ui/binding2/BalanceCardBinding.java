/*
 * Groups the balance card's views into one object whose public final fields callers read directly.
 * Nothing here finds or inflates views: the caller looks up each one and passes it to the
 * constructor, and the footer arrives already wrapped as its own BalanceFooterBinding.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;

/**
 * View binding for the balance card: its three buttons, three images, the details row, the total and its change, a divider and the footer.
 */
public final class BalanceCardBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final MaterialButton firstButton;
    public final MaterialButton secondButton;
    public final MaterialButton thirdButton;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final ImageView thirdImage;
    public final LinearLayoutCompat details;
    public final TextView balanceText;
    public final TextView changeText;
    public final View extraView;
    /**
     * The footer is a nested binding, not a view; its root is reached through footer.getRoot().
     */
    public final BalanceFooterBinding footer;

    /**
     * Copies each argument into its field, with root going to rootLayout, and checks none of them,
     * so a null passed here only fails later where that field is used.
     */
    public BalanceCardBinding(ConstraintLayout root, MaterialButton firstButton, MaterialButton secondButton, MaterialButton thirdButton, ImageView firstImage, ImageView secondImage, ImageView thirdImage, LinearLayoutCompat details, TextView balanceText, TextView changeText, View extraView, BalanceFooterBinding footer) {
        this.rootLayout = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.details = details;
        this.balanceText = balanceText;
        this.changeText = changeText;
        this.extraView = extraView;
        this.footer = footer;
    }

    /**
     * Returns the root typed as View; callers that need it as a ConstraintLayout read rootLayout
     * instead.
     */
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
