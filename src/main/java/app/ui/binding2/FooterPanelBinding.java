package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the footer panel of the main screen; of its views only the status label is kept.
 * MainScreenBinding.bind builds it from the panel's subtree; getRoot returns the panel root.
 */
public final class FooterPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView statusText;

    public FooterPanelBinding(
            @NonNull final ConstraintLayout rootView,
            @NonNull final TextView statusText) {
        this.rootView = rootView;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
