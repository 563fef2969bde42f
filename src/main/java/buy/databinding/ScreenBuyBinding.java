package buy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * View binding for layout screen_buy: the buy form: the fiat paid and the crypto bought, the amount, the payout address, and the providers' offers.
 */
public final class ScreenBuyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final Button btnFiat;

    @NonNull
    public final Button btnCrypto;

    @NonNull
    public final EditText etAmount;

    @NonNull
    public final TextView tvLimits;

    @NonNull
    public final EditText etAddress;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextView tvError;

    @NonNull
    public final RecyclerView rvOffers;

    public ScreenBuyBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull TextView tvTitle, @NonNull Button btnFiat, @NonNull Button btnCrypto, @NonNull EditText etAmount, @NonNull TextView tvLimits, @NonNull EditText etAddress, @NonNull ProgressBar progress, @NonNull TextView tvError, @NonNull RecyclerView rvOffers) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.tvTitle = tvTitle;
        this.btnFiat = btnFiat;
        this.btnCrypto = btnCrypto;
        this.etAmount = etAmount;
        this.tvLimits = tvLimits;
        this.etAddress = etAddress;
        this.progress = progress;
        this.tvError = tvError;
        this.rvOffers = rvOffers;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenBuyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScreenBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.screen_buy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenBuyBinding bind(@NonNull View rootView) {
        ImageView btnBack = (ImageView) ViewFinder.find(R.id.btnBack, rootView);
        if (btnBack == null) {
            throw missing(rootView, R.id.btnBack);
        }
        TextView tvTitle = (TextView) ViewFinder.find(R.id.tvTitle, rootView);
        if (tvTitle == null) {
            throw missing(rootView, R.id.tvTitle);
        }
        Button btnFiat = (Button) ViewFinder.find(R.id.btnFiat, rootView);
        if (btnFiat == null) {
            throw missing(rootView, R.id.btnFiat);
        }
        Button btnCrypto = (Button) ViewFinder.find(R.id.btnCrypto, rootView);
        if (btnCrypto == null) {
            throw missing(rootView, R.id.btnCrypto);
        }
        EditText etAmount = (EditText) ViewFinder.find(R.id.etAmount, rootView);
        if (etAmount == null) {
            throw missing(rootView, R.id.etAmount);
        }
        TextView tvLimits = (TextView) ViewFinder.find(R.id.tvLimits, rootView);
        if (tvLimits == null) {
            throw missing(rootView, R.id.tvLimits);
        }
        EditText etAddress = (EditText) ViewFinder.find(R.id.etAddress, rootView);
        if (etAddress == null) {
            throw missing(rootView, R.id.etAddress);
        }
        ProgressBar progress = (ProgressBar) ViewFinder.find(R.id.progress, rootView);
        if (progress == null) {
            throw missing(rootView, R.id.progress);
        }
        TextView tvError = (TextView) ViewFinder.find(R.id.tvError, rootView);
        if (tvError == null) {
            throw missing(rootView, R.id.tvError);
        }
        RecyclerView rvOffers = (RecyclerView) ViewFinder.find(R.id.rvOffers, rootView);
        if (rvOffers == null) {
            throw missing(rootView, R.id.rvOffers);
        }
        return new ScreenBuyBinding((LinearLayout) rootView, btnBack, tvTitle, btnFiat, btnCrypto, etAmount, tvLimits, etAddress, progress, tvError, rvOffers);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
