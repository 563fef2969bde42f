/*
 * Binds the screen_market_details layout, whose root view is itself the RecyclerView, so the
 * single field and getRoot return the same object.
 */
package io.noone.androidwallet.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout screen_market_details: a market coin's details, one list of rows.
 */
public final class ScreenMarketDetailsBinding implements ViewBinding {
    @NonNull
    public final RecyclerView rvContent;

    public ScreenMarketDetailsBinding(@NonNull RecyclerView rvContent) {
        this.rvContent = rvContent;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rvContent;
    }

    @NonNull
    public static ScreenMarketDetailsBinding bind(@NonNull View rootView) {
        // No lookup is done: the root is cast straight to RecyclerView. A root of another type
        // throws ClassCastException, and no missing-view message is ever produced.
        return new ScreenMarketDetailsBinding((RecyclerView) rootView);
    }
}
