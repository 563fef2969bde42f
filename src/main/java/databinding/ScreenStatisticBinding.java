/*
 * Wraps screen_statistic: the root view, the included toolbar's binding and the statistics
 * RecyclerView, all found by id in bind.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.noone.androidwallet.R;

/**
 * View binding for screen_statistic.xml: the toolbar (included) and the statistics list.
 */
public final class ScreenStatisticBinding implements ViewBinding {
    /**
     * The root stays a plain View with no cast, so any root layout type is accepted.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final ViewStatisticToolbarBinding includedBinding;
    @NonNull
    public final RecyclerView list;

    private ScreenStatisticBinding(@NonNull View rootView, @NonNull ViewStatisticToolbarBinding includedBinding,
                                   @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.includedBinding = includedBinding;
        this.list = list;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenStatisticBinding bind(@NonNull View rootView) {
        // The view found at R.id.toolbar is handed straight to ViewStatisticToolbarBinding.bind,
        // and the list's findViewById result is passed in unchanged.
        return new ScreenStatisticBinding(rootView,
                ViewStatisticToolbarBinding.bind(rootView.findViewById(R.id.toolbar)),
                rootView.findViewById(R.id.list));
    }
}
