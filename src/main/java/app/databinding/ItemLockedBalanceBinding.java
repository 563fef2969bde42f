package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.R;
import io.noone.ui_components.ui.LockedBalanceButton;
import views.ViewFinder;

/**
 * View binding for layout item_locked_balance: the main screen's balance row, a button that shows the total balance or hides it behind a lock.
 */
public final class ItemLockedBalanceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LockedBalanceButton balanceButton;

    private ItemLockedBalanceBinding(@NonNull ConstraintLayout rootView, @NonNull LockedBalanceButton balanceButton) {
        this.rootView = rootView;
        this.balanceButton = balanceButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLockedBalanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_locked_balance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLockedBalanceBinding bind(@NonNull View rootView) {
        LockedBalanceButton balanceButton = (LockedBalanceButton) ViewFinder.find(R.id.balanceButton, rootView);
        if (balanceButton == null) {
            throw missing(rootView, R.id.balanceButton);
        }
        return new ItemLockedBalanceBinding((ConstraintLayout) rootView, balanceButton);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
