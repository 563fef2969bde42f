package app.ui.binding2;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the actions block of a wallet row: its background (the block) and its five action bars.
 */
public final class TransactionDetailsBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    /** The block itself, which the row fades in while its wallet loads. */
    public final ConstraintLayout background;
    public final View bottomAction;
    public final View extraAction;
    public final View leftAction;
    public final View rightAction;
    public final View topAction;

    public TransactionDetailsBinding(ConstraintLayout root, View bottomAction, View extraAction, View leftAction, View rightAction, View topAction) {
        this.rootLayout = root;
        this.background = root;
        this.bottomAction = bottomAction;
        this.extraAction = extraAction;
        this.leftAction = leftAction;
        this.rightAction = rightAction;
        this.topAction = topAction;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
