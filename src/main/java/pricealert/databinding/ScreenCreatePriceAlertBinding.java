package pricealert.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import io.noone.androidwallet.R;
import views.ViewFinder;

/**
 * View binding for layout screen_create_price_alert: the price-alert form: the coin, its network, the alert type, the value, the push switch, save and delete.
 */
public final class ScreenCreatePriceAlertBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final LinearLayout rowCoin;

    @NonNull
    public final TextView tvCoinName;

    @NonNull
    public final TextView tvCoinPrice;

    @NonNull
    public final TextView tvNetwork;

    @NonNull
    public final TextView tvAlertType;

    @NonNull
    public final EditText etValue;

    @NonNull
    public final TextView tvTargetPrice;

    @NonNull
    public final CheckBox cbPush;

    @NonNull
    public final TextView tvError;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final Button btnSave;

    @NonNull
    public final Button btnDelete;

    public ScreenCreatePriceAlertBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull TextView tvTitle, @NonNull LinearLayout rowCoin, @NonNull TextView tvCoinName, @NonNull TextView tvCoinPrice, @NonNull TextView tvNetwork, @NonNull TextView tvAlertType, @NonNull EditText etValue, @NonNull TextView tvTargetPrice, @NonNull CheckBox cbPush, @NonNull TextView tvError, @NonNull ProgressBar progress, @NonNull Button btnSave, @NonNull Button btnDelete) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.tvTitle = tvTitle;
        this.rowCoin = rowCoin;
        this.tvCoinName = tvCoinName;
        this.tvCoinPrice = tvCoinPrice;
        this.tvNetwork = tvNetwork;
        this.tvAlertType = tvAlertType;
        this.etValue = etValue;
        this.tvTargetPrice = tvTargetPrice;
        this.cbPush = cbPush;
        this.tvError = tvError;
        this.progress = progress;
        this.btnSave = btnSave;
        this.btnDelete = btnDelete;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenCreatePriceAlertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScreenCreatePriceAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.screen_create_price_alert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenCreatePriceAlertBinding bind(@NonNull View rootView) {
        ImageView btnBack = (ImageView) ViewFinder.find(R.id.btnBack, rootView);
        if (btnBack == null) {
            throw missing(rootView, R.id.btnBack);
        }
        TextView tvTitle = (TextView) ViewFinder.find(R.id.tvTitle, rootView);
        if (tvTitle == null) {
            throw missing(rootView, R.id.tvTitle);
        }
        LinearLayout rowCoin = (LinearLayout) ViewFinder.find(R.id.rowCoin, rootView);
        if (rowCoin == null) {
            throw missing(rootView, R.id.rowCoin);
        }
        TextView tvCoinName = (TextView) ViewFinder.find(R.id.tvCoinName, rootView);
        if (tvCoinName == null) {
            throw missing(rootView, R.id.tvCoinName);
        }
        TextView tvCoinPrice = (TextView) ViewFinder.find(R.id.tvCoinPrice, rootView);
        if (tvCoinPrice == null) {
            throw missing(rootView, R.id.tvCoinPrice);
        }
        TextView tvNetwork = (TextView) ViewFinder.find(R.id.tvNetwork, rootView);
        if (tvNetwork == null) {
            throw missing(rootView, R.id.tvNetwork);
        }
        TextView tvAlertType = (TextView) ViewFinder.find(R.id.tvAlertType, rootView);
        if (tvAlertType == null) {
            throw missing(rootView, R.id.tvAlertType);
        }
        EditText etValue = (EditText) ViewFinder.find(R.id.etValue, rootView);
        if (etValue == null) {
            throw missing(rootView, R.id.etValue);
        }
        TextView tvTargetPrice = (TextView) ViewFinder.find(R.id.tvTargetPrice, rootView);
        if (tvTargetPrice == null) {
            throw missing(rootView, R.id.tvTargetPrice);
        }
        CheckBox cbPush = (CheckBox) ViewFinder.find(R.id.cbPush, rootView);
        if (cbPush == null) {
            throw missing(rootView, R.id.cbPush);
        }
        TextView tvError = (TextView) ViewFinder.find(R.id.tvError, rootView);
        if (tvError == null) {
            throw missing(rootView, R.id.tvError);
        }
        ProgressBar progress = (ProgressBar) ViewFinder.find(R.id.progress, rootView);
        if (progress == null) {
            throw missing(rootView, R.id.progress);
        }
        Button btnSave = (Button) ViewFinder.find(R.id.btnSave, rootView);
        if (btnSave == null) {
            throw missing(rootView, R.id.btnSave);
        }
        Button btnDelete = (Button) ViewFinder.find(R.id.btnDelete, rootView);
        if (btnDelete == null) {
            throw missing(rootView, R.id.btnDelete);
        }
        return new ScreenCreatePriceAlertBinding((LinearLayout) rootView, btnBack, tvTitle, rowCoin, tvCoinName, tvCoinPrice, tvNetwork, tvAlertType, etValue, tvTargetPrice, cbPush, tvError, progress, btnSave, btnDelete);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
