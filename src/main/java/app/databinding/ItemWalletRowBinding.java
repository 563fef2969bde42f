/*
 * Holds a wallet row's four text views. inflate builds the row from its layout, adds it to the
 * parent if asked, and passes the root to bind. bind looks up title, ticker, balance and fiat
 * balance in that order and builds the binding only when all four are found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.R;
import views.ViewFinder;

/**
 * View binding for layout item_wallet_row: a wallet's row of the main screen, its name and ticker and its balance in coins and in fiat.
 */
public final class ItemWalletRowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView ticker;

    @NonNull
    public final TextView balance;

    @NonNull
    public final TextView fiatBalance;

    private ItemWalletRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title, @NonNull TextView ticker, @NonNull TextView balance, @NonNull TextView fiatBalance) {
        this.rootView = rootView;
        this.title = title;
        this.ticker = ticker;
        this.balance = balance;
        this.fiatBalance = fiatBalance;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWalletRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_wallet_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWalletRowBinding bind(@NonNull View rootView) {
        // Lookups run in field order and stop at the first miss. If ticker and fiatBalance are
        // both absent, the exception names ticker, and the later ids are never looked up.
        TextView title = (TextView) ViewFinder.find(R.id.title, rootView);
        if (title == null) {
            throw missing(rootView, R.id.title);
        }
        TextView ticker = (TextView) ViewFinder.find(R.id.ticker, rootView);
        if (ticker == null) {
            throw missing(rootView, R.id.ticker);
        }
        TextView balance = (TextView) ViewFinder.find(R.id.balance, rootView);
        if (balance == null) {
            throw missing(rootView, R.id.balance);
        }
        TextView fiatBalance = (TextView) ViewFinder.find(R.id.fiatBalance, rootView);
        if (fiatBalance == null) {
            throw missing(rootView, R.id.fiatBalance);
        }
        // The root is cast last, so a root that is not a ConstraintLayout throws
        // ClassCastException only after all four views were found.
        return new ItemWalletRowBinding((ConstraintLayout) rootView, title, ticker, balance, fiatBalance);
    }

    /**
     * Returning the exception rather than throwing it lets each caller write throw, which the
     * compiler treats as ending the branch.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
