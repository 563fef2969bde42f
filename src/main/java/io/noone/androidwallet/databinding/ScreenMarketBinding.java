/*
 * Holds the views of the screen_market layout: a wallet icon, a search EditText, a text view bound
 * as feeLabel, a ProgressBar, an empty text and the RecyclerView of content. Either inflate
 * overload inflates the layout and passes the tree to bind. bind looks up the six children by ID
 * in field order and throws from missing at the first absent one. It then wraps them with the top
 * LinearLayout as root.
 */
package io.noone.androidwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import io.noone.androidwallet.R;
import views.ViewFinder;

/**
 * View binding for layout screen_market: the market list: the wallets icon, the search field, the currency label, the loading and empty states, and the coins.
 */
public final class ScreenMarketBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView walletIcon;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final TextView feeLabel;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextView tvEmpty;

    @NonNull
    public final RecyclerView rvContent;

    public ScreenMarketBinding(@NonNull LinearLayout rootView, @NonNull ImageView walletIcon, @NonNull EditText searchInput, @NonNull TextView feeLabel, @NonNull ProgressBar progress, @NonNull TextView tvEmpty, @NonNull RecyclerView rvContent) {
        this.rootView = rootView;
        this.walletIcon = walletIcon;
        this.searchInput = searchInput;
        this.feeLabel = feeLabel;
        this.progress = progress;
        this.tvEmpty = tvEmpty;
        this.rvContent = rvContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Forwards a null parent and false, so the root is neither attached nor given a container's
     * layout parameters, and addView is never reached.
     */
    @NonNull
    public static ScreenMarketBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScreenMarketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must be non-null, since addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.screen_market, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenMarketBinding bind(@NonNull View rootView) {
        // Each cast fixes the view type the layout must use under that ID; another type throws
        // ClassCastException instead of reaching the null check.
        ImageView walletIcon = (ImageView) ViewFinder.find(R.id.walletIcon, rootView);
        if (walletIcon == null) {
            throw missing(rootView, R.id.walletIcon);
        }
        EditText searchInput = (EditText) ViewFinder.find(R.id.searchInput, rootView);
        if (searchInput == null) {
            throw missing(rootView, R.id.searchInput);
        }
        // The ID and field are both feeLabel; whatever text it shows is set outside this class.
        TextView feeLabel = (TextView) ViewFinder.find(R.id.feeLabel, rootView);
        if (feeLabel == null) {
            throw missing(rootView, R.id.feeLabel);
        }
        ProgressBar progress = (ProgressBar) ViewFinder.find(R.id.progress, rootView);
        if (progress == null) {
            throw missing(rootView, R.id.progress);
        }
        TextView tvEmpty = (TextView) ViewFinder.find(R.id.tvEmpty, rootView);
        if (tvEmpty == null) {
            throw missing(rootView, R.id.tvEmpty);
        }
        RecyclerView rvContent = (RecyclerView) ViewFinder.find(R.id.rvContent, rootView);
        if (rvContent == null) {
            throw missing(rootView, R.id.rvContent);
        }
        // The root is cast to LinearLayout only after all six lookups succeed, so a wrong root
        // type surfaces last.
        return new ScreenMarketBinding((LinearLayout) rootView, walletIcon, searchInput, feeLabel, progress, tvEmpty, rvContent);
    }

    /**
     * The message uses the full resource name, for example one ending in id/rvContent.
     * getResourceName throws Resources.NotFoundException instead if the ID is unknown to the
     * root's resources.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
