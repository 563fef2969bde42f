/*
 * A view binding: the constructor stores each given view as a final field, and getRoot returns the
 * root layout. This checks nothing and looks nothing up. The caller supplies every view, and
 * passes actions as the already-built binding of the included row.
 */
package app.coin.selector.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.noone.ui_components.ui.TextViewChainTextAndTikerWithEllipsize;

/**
 * Binding for layout coin_selector: the coin's image and network icon, the title and chains
 * texts and the included actions row on a ConstraintLayout root.
 */
public final class BrareNiaBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ImageView networkIcon;

    @NonNull
    public final ImageView guideline;

    @NonNull
    public final TextViewChainTextAndTikerWithEllipsize title;

    @NonNull
    public final TextView chains;

    /**
     * A nested binding, so the row's root is reached as actions.rootView, not as a field here.
     */
    @NonNull
    public final ActionsBinding actions;

    public BrareNiaBinding(@NonNull final ConstraintLayout rootView, @NonNull final ImageView image,
            @NonNull final ImageView networkIcon, @NonNull final ImageView guideline,
            @NonNull final TextViewChainTextAndTikerWithEllipsize title, @NonNull final TextView chains,
            @NonNull final ActionsBinding actions) {
        this.rootView = rootView;
        this.image = image;
        this.networkIcon = networkIcon;
        this.guideline = guideline;
        this.title = title;
        this.chains = chains;
        this.actions = actions;
    }

    /**
     * This is the ViewBinding contract's view to attach, which is the same ConstraintLayout given
     * to the constructor.
     */
    @Override
    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }
}
