/*
 * Binds the XRP account-delete layout under a LinearLayout root and groups the toolbar, the info
 * bar and the destination tag row into small holder classes. bind only casts the root and calls
 * the private constructor, which looks up every view through find. find throws on the first absent
 * id, so construction either completes with every field set or ends with an exception. There is no
 * inflate here, so the tree must be inflated elsewhere and passed to bind.
 */
package io.noone.androidwallet.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import io.noone.androidwallet.R;
import io.noone.androidwallet.ui.send.AmountView;
import io.noone.androidwallet.ui.send.view.EditAddressView;
import io.noone.androidwallet.ui.send.view.SelectedCurrencyView;
import views.ViewFinder;

/**
 * View binding for layout screen_xrp_delete_account: the XRP account-delete screen: its toolbar, the info bar, the
 * wallet deleted, the destination address and tag, the amount sent, the error line, the link and the confirm button.
 */
public final class ScreenXrpDeleteAccountBinding implements ViewBinding {
    /** The toolbar: its back button and title. */
    public static final class Toolbar {
        /**
         * Set once by the outer constructor; the package-private constructor keeps code outside
         * this package from building a Toolbar.
         */
        @NonNull public final ImageView btnBack;
        @NonNull public final TextView tvTitle;

        Toolbar(@NonNull ImageView btnBack, @NonNull TextView tvTitle) {
            this.btnBack = btnBack;
            this.tvTitle = tvTitle;
        }
    }

    /** The info bar: the info button. */
    public static final class InfoBar {
        @NonNull public final ImageView btnInfo;

        InfoBar(@NonNull ImageView btnInfo) {
            this.btnInfo = btnInfo;
        }
    }

    /** The destination tag's row: its title, field and button. */
    public static final class MemoLayout {
        /**
         * Filled from the ids title, editText and button as they stand, each looked up from the
         * screen's root like every other field.
         */
        @NonNull public final TextView title;
        @NonNull public final EditText editText;
        @NonNull public final ImageView button;

        MemoLayout(@NonNull TextView title, @NonNull EditText editText, @NonNull ImageView button) {
            this.title = title;
            this.editText = editText;
            this.button = button;
        }
    }

    @NonNull private final LinearLayout rootView;
    @NonNull public final Toolbar toolbar;
    @NonNull public final InfoBar infoBar;
    @NonNull public final TextView tvDescription;
    @NonNull public final TextView tvInfo;
    @NonNull public final SelectedCurrencyView selectedCurrency;
    @NonNull public final EditAddressView addressView;
    @NonNull public final MemoLayout memoLayout;
    @NonNull public final TextView tvAmountTitle;
    @NonNull public final AmountView amountView;
    @NonNull public final TextView tvError;
    @NonNull public final TextView tvLink;
    @NonNull public final ProgressBar progress;
    @NonNull public final MaterialButton btnConfirm;

    /**
     * Fields are assigned in the order written, so when several ids are absent the exception names
     * the first one reached: btnBack, then tvTitle, then btnInfo, and so on. Each result is cast
     * to its field's type, and a mismatch throws ClassCastException.
     */
    private ScreenXrpDeleteAccountBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // Java evaluates the arguments left to right, so btnBack is found before tvTitle, and both
        // before the Toolbar holder is built.
        this.toolbar = new Toolbar((ImageView) find(rootView, R.id.btnBack), (TextView) find(rootView, R.id.tvTitle));
        this.infoBar = new InfoBar((ImageView) find(rootView, R.id.btnInfo));
        this.tvDescription = (TextView) find(rootView, R.id.tvDescription);
        this.tvInfo = (TextView) find(rootView, R.id.tvInfo);
        this.selectedCurrency = (SelectedCurrencyView) find(rootView, R.id.selectedCurrency);
        this.addressView = (EditAddressView) find(rootView, R.id.addressView);
        this.memoLayout = new MemoLayout((TextView) find(rootView, R.id.title), (EditText) find(rootView, R.id.editText),
            (ImageView) find(rootView, R.id.button));
        this.tvAmountTitle = (TextView) find(rootView, R.id.tvAmountTitle);
        this.amountView = (AmountView) find(rootView, R.id.amountView);
        this.tvError = (TextView) find(rootView, R.id.tvError);
        this.tvLink = (TextView) find(rootView, R.id.tvLink);
        this.progress = (ProgressBar) find(rootView, R.id.progress);
        this.btnConfirm = (MaterialButton) find(rootView, R.id.btnConfirm);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenXrpDeleteAccountBinding bind(@NonNull View rootView) {
        // The root is cast before any lookup, so a root that is not a LinearLayout fails with
        // ClassCastException before any missing-view check runs.
        return new ScreenXrpDeleteAccountBinding((LinearLayout) rootView);
    }

    /**
     * Throws itself instead of returning the exception, so the constructor can use the result
     * inline. A returned view is never null, and the message ends with the id's resource name.
     */
    private static View find(View rootView, int id) {
        View view = ViewFinder.find(id, rootView);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
