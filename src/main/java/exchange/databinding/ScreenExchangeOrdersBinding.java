/*
 * Gives typed access to the six views of the exchange orders screen. The two inflate overloads
 * build the layout and pass its root to bind. bind looks the views up one by one and either builds
 * the binding or throws for the first view it cannot find. The public constructor takes
 * already-found views and does no checks of its own, so a binding made through it relies on its
 * caller for non-null views.
 */
package exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * View binding for layout screen_exchange_orders: a list of exchange orders or of one order's fields, under a title with a back button,
 * and the button that confirms an option's details (shown only by their sheet).
 */
public final class ScreenExchangeOrdersBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextView tvError;

    @NonNull
    public final RecyclerView rvItems;

    @NonNull
    public final Button btnConfirm;

    public ScreenExchangeOrdersBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull TextView tvTitle, @NonNull ProgressBar progress, @NonNull TextView tvError, @NonNull RecyclerView rvItems, @NonNull Button btnConfirm) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.tvTitle = tvTitle;
        this.progress = progress;
        this.tvError = tvError;
        this.rvItems = rvItems;
        this.btnConfirm = btnConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenExchangeOrdersBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout parameters are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScreenExchangeOrdersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false makes the inflater return the layout's own root, not
        // the parent. That root is what bind needs, so the attaching is done by hand on the next
        // lines.
        View root = inflater.inflate(R.layout.screen_exchange_orders, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenExchangeOrdersBinding bind(@NonNull View rootView) {
        // Each lookup has its own null check, so the exception names the first absent view in this
        // order: btnBack, tvTitle, progress, tvError, rvItems, btnConfirm.
        ImageView btnBack = (ImageView) ViewFinder.find(R.id.btnBack, rootView);
        if (btnBack == null) {
            throw missing(rootView, R.id.btnBack);
        }
        TextView tvTitle = (TextView) ViewFinder.find(R.id.tvTitle, rootView);
        if (tvTitle == null) {
            throw missing(rootView, R.id.tvTitle);
        }
        ProgressBar progress = (ProgressBar) ViewFinder.find(R.id.progress, rootView);
        if (progress == null) {
            throw missing(rootView, R.id.progress);
        }
        TextView tvError = (TextView) ViewFinder.find(R.id.tvError, rootView);
        if (tvError == null) {
            throw missing(rootView, R.id.tvError);
        }
        RecyclerView rvItems = (RecyclerView) ViewFinder.find(R.id.rvItems, rootView);
        if (rvItems == null) {
            throw missing(rootView, R.id.rvItems);
        }
        Button btnConfirm = (Button) ViewFinder.find(R.id.btnConfirm, rootView);
        if (btnConfirm == null) {
            throw missing(rootView, R.id.btnConfirm);
        }
        // The cast requires the root to be a LinearLayout, or it throws ClassCastException.
        return new ScreenExchangeOrdersBinding((LinearLayout) rootView, btnBack, tvTitle, progress, tvError, rvItems, btnConfirm);
    }

    /**
     * Returns the exception instead of throwing it, so each call site reads throw missing(...) and
     * the compiler sees that branch end. The message carries the id's full resource name in
     * package:type/entry form rather than the bare integer.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
