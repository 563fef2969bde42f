/*
 * Wraps an already inflated view_providers_confirm block; it has no inflate of its own, so a
 * caller passes the root to bind. bind finds the terms text, the confirm button and the loading
 * view through ViewFinder, in that order, and throws at the first one absent. The loading view is
 * itself wrapped by EmptyBinding, so the loader is reached through a nested binding.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import app.components.EmptyBinding;
import io.noone.androidwallet.R;
import views.ViewFinder;

/**
 * View binding for layout view_providers_confirm: the providers screen's confirm block: the terms
 * line, the order button and its loader.
 */
public final class ViewProvidersConfirmBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTerms;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final EmptyBinding loading;

    public ViewProvidersConfirmBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTerms, @NonNull Button btnConfirm, @NonNull EmptyBinding loading) {
        this.rootView = rootView;
        this.tvTerms = tvTerms;
        this.btnConfirm = btnConfirm;
        this.loading = loading;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewProvidersConfirmBinding bind(@NonNull View rootView) {
        TextView tvTerms = (TextView) ViewFinder.find(R.id.tvTerms, rootView);
        if (tvTerms == null) {
            throw missing(rootView, R.id.tvTerms);
        }
        Button btnConfirm = (Button) ViewFinder.find(R.id.btnConfirm, rootView);
        if (btnConfirm == null) {
            throw missing(rootView, R.id.btnConfirm);
        }
        // The loading child is looked up as a plain View because it is the root of an included
        // layout, which EmptyBinding.bind then wraps.
        View loadingView = ViewFinder.find(R.id.loading, rootView);
        if (loadingView == null) {
            throw missing(rootView, R.id.loading);
        }
        return new ViewProvidersConfirmBinding((LinearLayout) rootView, tvTerms, btnConfirm, EmptyBinding.bind(loadingView));
    }

    /**
     * getResourceName gives the package:type/entry name of the id, so the message names the
     * missing view.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
