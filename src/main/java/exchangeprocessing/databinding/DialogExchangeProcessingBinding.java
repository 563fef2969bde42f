/*
 * Gives typed access to the nine views of the order-processing dialog. The inflate overloads build
 * the layout and pass its root to bind. bind finds each view in layout order and either builds the
 * binding or throws for the first one missing. The public constructor accepts views directly and
 * performs no checks, so it relies on its caller for non-null views.
 */
package exchangeprocessing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import io.noone.androidwallet.R;
import views.ViewFinder;

/**
 * View binding for layout dialog_exchange_processing: the order made last: where it stands, what it gives and gets, its network fee, where the deposit goes, and the ways to its details or away.
 */
public final class DialogExchangeProcessingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvAmounts;

    @NonNull
    public final TextView tvFee;

    @NonNull
    public final TextView tvPayinAddress;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextView tvError;

    @NonNull
    public final Button btnDetails;

    @NonNull
    public final Button btnClose;

    /**
     * Stores the views as given; only bind verifies that each one exists.
     */
    public DialogExchangeProcessingBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvStatus, @NonNull TextView tvAmounts, @NonNull TextView tvFee, @NonNull TextView tvPayinAddress, @NonNull ProgressBar progress, @NonNull TextView tvError, @NonNull Button btnDetails, @NonNull Button btnClose) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvStatus = tvStatus;
        this.tvAmounts = tvAmounts;
        this.tvFee = tvFee;
        this.tvPayinAddress = tvPayinAddress;
        this.progress = progress;
        this.tvError = tvError;
        this.btnDetails = btnDetails;
        this.btnClose = btnClose;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogExchangeProcessingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root's layout parameters are not
        // resolved against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogExchangeProcessingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false here, so the inflater returns the dialog's own root and not the
        // parent, which bind requires; attaching is done on the next lines instead.
        View root = inflater.inflate(R.layout.dialog_exchange_processing, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogExchangeProcessingBinding bind(@NonNull View rootView) {
        // The lookups run in this order: tvTitle, tvStatus, tvAmounts, tvFee, tvPayinAddress,
        // progress, tvError, btnDetails, btnClose. A layout lacking both tvFee and btnClose
        // therefore fails naming tvFee, and the later views are never searched.
        TextView tvTitle = (TextView) ViewFinder.find(R.id.tvTitle, rootView);
        if (tvTitle == null) {
            throw missing(rootView, R.id.tvTitle);
        }
        TextView tvStatus = (TextView) ViewFinder.find(R.id.tvStatus, rootView);
        if (tvStatus == null) {
            throw missing(rootView, R.id.tvStatus);
        }
        TextView tvAmounts = (TextView) ViewFinder.find(R.id.tvAmounts, rootView);
        if (tvAmounts == null) {
            throw missing(rootView, R.id.tvAmounts);
        }
        TextView tvFee = (TextView) ViewFinder.find(R.id.tvFee, rootView);
        if (tvFee == null) {
            throw missing(rootView, R.id.tvFee);
        }
        TextView tvPayinAddress = (TextView) ViewFinder.find(R.id.tvPayinAddress, rootView);
        if (tvPayinAddress == null) {
            throw missing(rootView, R.id.tvPayinAddress);
        }
        ProgressBar progress = (ProgressBar) ViewFinder.find(R.id.progress, rootView);
        if (progress == null) {
            throw missing(rootView, R.id.progress);
        }
        TextView tvError = (TextView) ViewFinder.find(R.id.tvError, rootView);
        if (tvError == null) {
            throw missing(rootView, R.id.tvError);
        }
        Button btnDetails = (Button) ViewFinder.find(R.id.btnDetails, rootView);
        if (btnDetails == null) {
            throw missing(rootView, R.id.btnDetails);
        }
        Button btnClose = (Button) ViewFinder.find(R.id.btnClose, rootView);
        if (btnClose == null) {
            throw missing(rootView, R.id.btnClose);
        }
        // The cast requires the layout's root to be a LinearLayout, or it throws
        // ClassCastException.
        return new DialogExchangeProcessingBinding((LinearLayout) rootView, tvTitle, tvStatus, tvAmounts, tvFee, tvPayinAddress, progress, tvError, btnDetails, btnClose);
    }

    /**
     * Returns rather than throws, so each branch in bind ends with throw missing(...). The message
     * holds the full package:type/entry resource name of the absent id.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
