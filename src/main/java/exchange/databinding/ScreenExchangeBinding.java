package exchange.databinding;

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
 * View binding for layout screen_exchange: the exchange form: the currencies given and got, the amount, the rate kind, the quote, the payout and refund addresses, and the button that makes the order.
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
    public final Button btnFrom;

    @NonNull
    public final Button btnTo;

    @NonNull
    public final EditText etAmount;

    @NonNull
    public final CheckBox cbFixedRate;

    @NonNull
    public final TextView tvQuote;

    @NonNull
    public final EditText etAddress;

    @NonNull
    public final EditText etRefundAddress;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextView tvError;

    @NonNull
    public final Button btnExchange;

    public ScreenExchangeBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull TextView tvTitle, @NonNull Button btnHistory, @NonNull Button btnFrom, @NonNull Button btnTo, @NonNull EditText etAmount, @NonNull CheckBox cbFixedRate, @NonNull TextView tvQuote, @NonNull EditText etAddress, @NonNull EditText etRefundAddress, @NonNull ProgressBar progress, @NonNull TextView tvError, @NonNull Button btnExchange) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.tvTitle = tvTitle;
        this.btnHistory = btnHistory;
        this.btnFrom = btnFrom;
        this.btnTo = btnTo;
        this.etAmount = etAmount;
        this.cbFixedRate = cbFixedRate;
        this.tvQuote = tvQuote;
        this.etAddress = etAddress;
        this.etRefundAddress = etRefundAddress;
        this.progress = progress;
        this.tvError = tvError;
        this.btnExchange = btnExchange;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenExchangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScreenExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.screen_exchange, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenExchangeBinding bind(@NonNull View rootView) {
        ImageView btnBack = (ImageView) ViewFinder.find(R.id.btnBack, rootView);
        if (btnBack == null) {
            throw missing(rootView, R.id.btnBack);
        }
        TextView tvTitle = (TextView) ViewFinder.find(R.id.tvTitle, rootView);
        if (tvTitle == null) {
            throw missing(rootView, R.id.tvTitle);
        }
        Button btnHistory = (Button) ViewFinder.find(R.id.btnHistory, rootView);
        if (btnHistory == null) {
            throw missing(rootView, R.id.btnHistory);
        }
        Button btnFrom = (Button) ViewFinder.find(R.id.btnFrom, rootView);
        if (btnFrom == null) {
            throw missing(rootView, R.id.btnFrom);
        }
        Button btnTo = (Button) ViewFinder.find(R.id.btnTo, rootView);
        if (btnTo == null) {
            throw missing(rootView, R.id.btnTo);
        }
        EditText etAmount = (EditText) ViewFinder.find(R.id.etAmount, rootView);
        if (etAmount == null) {
            throw missing(rootView, R.id.etAmount);
        }
        CheckBox cbFixedRate = (CheckBox) ViewFinder.find(R.id.cbFixedRate, rootView);
        if (cbFixedRate == null) {
            throw missing(rootView, R.id.cbFixedRate);
        }
        TextView tvQuote = (TextView) ViewFinder.find(R.id.tvQuote, rootView);
        if (tvQuote == null) {
            throw missing(rootView, R.id.tvQuote);
        }
        EditText etAddress = (EditText) ViewFinder.find(R.id.etAddress, rootView);
        if (etAddress == null) {
            throw missing(rootView, R.id.etAddress);
        }
        EditText etRefundAddress = (EditText) ViewFinder.find(R.id.etRefundAddress, rootView);
        if (etRefundAddress == null) {
            throw missing(rootView, R.id.etRefundAddress);
        }
        ProgressBar progress = (ProgressBar) ViewFinder.find(R.id.progress, rootView);
        if (progress == null) {
            throw missing(rootView, R.id.progress);
        }
        TextView tvError = (TextView) ViewFinder.find(R.id.tvError, rootView);
        if (tvError == null) {
            throw missing(rootView, R.id.tvError);
        }
        Button btnExchange = (Button) ViewFinder.find(R.id.btnExchange, rootView);
        if (btnExchange == null) {
            throw missing(rootView, R.id.btnExchange);
        }
        return new ScreenExchangeBinding((LinearLayout) rootView, btnBack, tvTitle, btnHistory, btnFrom, btnTo, etAmount, cbFixedRate, tvQuote, etAddress, etRefundAddress, progress, tvError, btnExchange);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
