package app.ui.binding2;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the footer included in the balance card.
 */
public final class BalanceFooterBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public BalanceFooterBinding(ConstraintLayout root) {
        this.rootLayout = root;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
