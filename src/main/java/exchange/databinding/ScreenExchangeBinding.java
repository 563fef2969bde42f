/*
 * Binds the exchange form's seven views to typed fields in one pass. bind looks up each id under
 * the root and stops at the first one missing. It then hands the found views to the private
 * constructor as an array whose positions follow the ids array.
 */
package exchange.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.noone.androidwallet.R;

/**
 * View binding for layout screen_exchange: the exchange form's list (the two sides and the providers' options), its progress and error, and the button that makes the order.
 */
public final class ScreenExchangeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final Button btnHistory;
    @NonNull
    public final RecyclerView rvItems;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final TextView tvError;
    @NonNull
    public final Button btnExchange;

    /**
     * Each index is the position of that view's id in bind's ids array, so reordering one without
     * the other hands a field the wrong view: a ClassCastException where the types differ, or a
     * silent swap between same-typed views such as btnHistory and btnExchange.
     */
    private ScreenExchangeBinding(@NonNull LinearLayout rootView, View[] views) {
        this.rootView = rootView;
        this.btnBack = (ImageView) views[0];
        this.tvTitle = (TextView) views[1];
        this.btnHistory = (Button) views[2];
        this.rvItems = (RecyclerView) views[3];
        this.progress = (ProgressBar) views[4];
        this.tvError = (TextView) views[5];
        this.btnExchange = (Button) views[6];
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Binds the views under [rootView]; throws naming the first missing one. */
    @NonNull
    public static ScreenExchangeBinding bind(@NonNull View rootView) {
        // With no tvError in the layout, the loop fails at i = 5, after six lookups.
        int[] ids = {R.id.btnBack, R.id.tvTitle, R.id.btnHistory, R.id.rvItems, R.id.progress, R.id.tvError, R.id.btnExchange};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        // The cast requires the layout's root to be a LinearLayout; any other root throws
        // ClassCastException here.
        return new ScreenExchangeBinding((LinearLayout) rootView, views);
    }
}
