package io.noone.androidwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import io.noone.androidwallet.R;
import views.ViewFinder;

/**
 * View binding for layout screen_limits: the daily send limit: the limit now, the amount field in the selected fiat currency, and the buttons that save or remove it.
 */
public final class ScreenLimitsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView limitsBack;

    @NonNull
    public final TextView limitsTitle;

    @NonNull
    public final TextView limitsCurrent;

    @NonNull
    public final TextView limitsCurrency;

    @NonNull
    public final EditText limitsAmount;

    @NonNull
    public final TextView limitsError;

    @NonNull
    public final Button limitsSave;

    @NonNull
    public final Button limitsRemove;

    public ScreenLimitsBinding(@NonNull LinearLayout rootView, @NonNull ImageView limitsBack, @NonNull TextView limitsTitle, @NonNull TextView limitsCurrent, @NonNull TextView limitsCurrency, @NonNull EditText limitsAmount, @NonNull TextView limitsError, @NonNull Button limitsSave, @NonNull Button limitsRemove) {
        this.rootView = rootView;
        this.limitsBack = limitsBack;
        this.limitsTitle = limitsTitle;
        this.limitsCurrent = limitsCurrent;
        this.limitsCurrency = limitsCurrency;
        this.limitsAmount = limitsAmount;
        this.limitsError = limitsError;
        this.limitsSave = limitsSave;
        this.limitsRemove = limitsRemove;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenLimitsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.screen_limits, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenLimitsBinding bind(@NonNull View rootView) {
        ImageView limitsBack = (ImageView) ViewFinder.find(R.id.limits_back, rootView);
        if (limitsBack == null) {
            throw missing(rootView, R.id.limits_back);
        }
        TextView limitsTitle = (TextView) ViewFinder.find(R.id.limits_title, rootView);
        if (limitsTitle == null) {
            throw missing(rootView, R.id.limits_title);
        }
        TextView limitsCurrent = (TextView) ViewFinder.find(R.id.limits_current, rootView);
        if (limitsCurrent == null) {
            throw missing(rootView, R.id.limits_current);
        }
        TextView limitsCurrency = (TextView) ViewFinder.find(R.id.limits_currency, rootView);
        if (limitsCurrency == null) {
            throw missing(rootView, R.id.limits_currency);
        }
        EditText limitsAmount = (EditText) ViewFinder.find(R.id.limits_amount, rootView);
        if (limitsAmount == null) {
            throw missing(rootView, R.id.limits_amount);
        }
        TextView limitsError = (TextView) ViewFinder.find(R.id.limits_error, rootView);
        if (limitsError == null) {
            throw missing(rootView, R.id.limits_error);
        }
        Button limitsSave = (Button) ViewFinder.find(R.id.limits_save, rootView);
        if (limitsSave == null) {
            throw missing(rootView, R.id.limits_save);
        }
        Button limitsRemove = (Button) ViewFinder.find(R.id.limits_remove, rootView);
        if (limitsRemove == null) {
            throw missing(rootView, R.id.limits_remove);
        }
        return new ScreenLimitsBinding((LinearLayout) rootView, limitsBack, limitsTitle, limitsCurrent, limitsCurrency, limitsAmount, limitsError, limitsSave, limitsRemove);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
