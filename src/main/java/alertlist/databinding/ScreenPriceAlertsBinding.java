package alertlist.databinding;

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
 * View binding for layout screen_price_alerts: the price-alert list: the toolbar with the add button, the loading, error and empty states, and the list.
 */
public final class ScreenPriceAlertsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final Button btnAdd;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextView tvError;

    @NonNull
    public final Button btnRetry;

    @NonNull
    public final TextView tvEmpty;

    @NonNull
    public final RecyclerView rvAlerts;

    public ScreenPriceAlertsBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull TextView tvTitle, @NonNull Button btnAdd, @NonNull ProgressBar progress, @NonNull TextView tvError, @NonNull Button btnRetry, @NonNull TextView tvEmpty, @NonNull RecyclerView rvAlerts) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.tvTitle = tvTitle;
        this.btnAdd = btnAdd;
        this.progress = progress;
        this.tvError = tvError;
        this.btnRetry = btnRetry;
        this.tvEmpty = tvEmpty;
        this.rvAlerts = rvAlerts;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenPriceAlertsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScreenPriceAlertsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.screen_price_alerts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenPriceAlertsBinding bind(@NonNull View rootView) {
        ImageView btnBack = (ImageView) ViewFinder.find(R.id.btnBack, rootView);
        if (btnBack == null) {
            throw missing(rootView, R.id.btnBack);
        }
        TextView tvTitle = (TextView) ViewFinder.find(R.id.tvTitle, rootView);
        if (tvTitle == null) {
            throw missing(rootView, R.id.tvTitle);
        }
        Button btnAdd = (Button) ViewFinder.find(R.id.btnAdd, rootView);
        if (btnAdd == null) {
            throw missing(rootView, R.id.btnAdd);
        }
        ProgressBar progress = (ProgressBar) ViewFinder.find(R.id.progress, rootView);
        if (progress == null) {
            throw missing(rootView, R.id.progress);
        }
        TextView tvError = (TextView) ViewFinder.find(R.id.tvError, rootView);
        if (tvError == null) {
            throw missing(rootView, R.id.tvError);
        }
        Button btnRetry = (Button) ViewFinder.find(R.id.btnRetry, rootView);
        if (btnRetry == null) {
            throw missing(rootView, R.id.btnRetry);
        }
        TextView tvEmpty = (TextView) ViewFinder.find(R.id.tvEmpty, rootView);
        if (tvEmpty == null) {
            throw missing(rootView, R.id.tvEmpty);
        }
        RecyclerView rvAlerts = (RecyclerView) ViewFinder.find(R.id.rvAlerts, rootView);
        if (rvAlerts == null) {
            throw missing(rootView, R.id.rvAlerts);
        }
        return new ScreenPriceAlertsBinding((LinearLayout) rootView, btnBack, tvTitle, btnAdd, progress, tvError, btnRetry, tvEmpty, rvAlerts);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
