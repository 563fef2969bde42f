/*
 * Holds the views of screen_market_search. bind looks up each required view by id under the root
 * and throws when any of them is absent. inflate first inflates the layout and then hands the root
 * to bind. MarketSearchFragment reaches it through bind, which it uses as its bindingFactory.
 */
package marketsearch.databinding;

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
 * View binding for layout screen_market_search: the market search: the back button, the search field, the loading and message states, and the coins found.
 */
public final class ScreenMarketSearchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final RecyclerView rvCoins;

    public ScreenMarketSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull EditText etSearch, @NonNull ProgressBar progress, @NonNull TextView tvMessage, @NonNull RecyclerView rvCoins) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.etSearch = etSearch;
        this.progress = progress;
        this.tvMessage = tvMessage;
        this.rvCoins = rvCoins;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenMarketSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent, so the layout_ parameters on the XML root are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScreenMarketSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added by hand afterwards. This way the root passed
        // to bind is always the inflated layout itself, and never the parent that an attached
        // inflate would return.
        View root = inflater.inflate(R.layout.screen_market_search, parent, false);
        // When attachToParent is true, parent must not be null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenMarketSearchBinding bind(@NonNull View rootView) {
        // Each found view is cast to its expected type, so a view of another type under this id
        // throws ClassCastException here instead of reaching the null check.
        ImageView btnBack = (ImageView) ViewFinder.find(R.id.btnBack, rootView);
        if (btnBack == null) {
            throw missing(rootView, R.id.btnBack);
        }
        EditText etSearch = (EditText) ViewFinder.find(R.id.etSearch, rootView);
        if (etSearch == null) {
            throw missing(rootView, R.id.etSearch);
        }
        ProgressBar progress = (ProgressBar) ViewFinder.find(R.id.progress, rootView);
        if (progress == null) {
            throw missing(rootView, R.id.progress);
        }
        TextView tvMessage = (TextView) ViewFinder.find(R.id.tvMessage, rootView);
        if (tvMessage == null) {
            throw missing(rootView, R.id.tvMessage);
        }
        RecyclerView rvCoins = (RecyclerView) ViewFinder.find(R.id.rvCoins, rootView);
        if (rvCoins == null) {
            throw missing(rootView, R.id.rvCoins);
        }
        // The root is cast to LinearLayout, so the layout's top view must be one.
        return new ScreenMarketSearchBinding((LinearLayout) rootView, btnBack, etSearch, progress, tvMessage, rvCoins);
    }

    private static NullPointerException missing(View rootView, int id) {
        // getResourceName gives the id's full name, of the form package:id/name, so the message
        // names the view that is absent.
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
