package coindetails.databinding;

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
 * View binding for layout screen_coin_details: a coin's details: its price, its change over 24 hours, the networks it runs on, and the button that sets a price alert.
 */
public final class ScreenCoinDetailsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvChange;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextView tvError;

    @NonNull
    public final TextView tvNetworksTitle;

    @NonNull
    public final RecyclerView rvNetworks;

    @NonNull
    public final Button btnCreateAlert;

    public ScreenCoinDetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull TextView tvTitle, @NonNull TextView tvPrice, @NonNull TextView tvChange, @NonNull ProgressBar progress, @NonNull TextView tvError, @NonNull TextView tvNetworksTitle, @NonNull RecyclerView rvNetworks, @NonNull Button btnCreateAlert) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.tvTitle = tvTitle;
        this.tvPrice = tvPrice;
        this.tvChange = tvChange;
        this.progress = progress;
        this.tvError = tvError;
        this.tvNetworksTitle = tvNetworksTitle;
        this.rvNetworks = rvNetworks;
        this.btnCreateAlert = btnCreateAlert;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenCoinDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScreenCoinDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.screen_coin_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenCoinDetailsBinding bind(@NonNull View rootView) {
        ImageView btnBack = (ImageView) ViewFinder.find(R.id.btnBack, rootView);
        if (btnBack == null) {
            throw missing(rootView, R.id.btnBack);
        }
        TextView tvTitle = (TextView) ViewFinder.find(R.id.tvTitle, rootView);
        if (tvTitle == null) {
            throw missing(rootView, R.id.tvTitle);
        }
        TextView tvPrice = (TextView) ViewFinder.find(R.id.tvPrice, rootView);
        if (tvPrice == null) {
            throw missing(rootView, R.id.tvPrice);
        }
        TextView tvChange = (TextView) ViewFinder.find(R.id.tvChange, rootView);
        if (tvChange == null) {
            throw missing(rootView, R.id.tvChange);
        }
        ProgressBar progress = (ProgressBar) ViewFinder.find(R.id.progress, rootView);
        if (progress == null) {
            throw missing(rootView, R.id.progress);
        }
        TextView tvError = (TextView) ViewFinder.find(R.id.tvError, rootView);
        if (tvError == null) {
            throw missing(rootView, R.id.tvError);
        }
        TextView tvNetworksTitle = (TextView) ViewFinder.find(R.id.tvNetworksTitle, rootView);
        if (tvNetworksTitle == null) {
            throw missing(rootView, R.id.tvNetworksTitle);
        }
        RecyclerView rvNetworks = (RecyclerView) ViewFinder.find(R.id.rvNetworks, rootView);
        if (rvNetworks == null) {
            throw missing(rootView, R.id.rvNetworks);
        }
        Button btnCreateAlert = (Button) ViewFinder.find(R.id.btnCreateAlert, rootView);
        if (btnCreateAlert == null) {
            throw missing(rootView, R.id.btnCreateAlert);
        }
        return new ScreenCoinDetailsBinding((LinearLayout) rootView, btnBack, tvTitle, tvPrice, tvChange, progress, tvError, tvNetworksTitle, rvNetworks, btnCreateAlert);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
