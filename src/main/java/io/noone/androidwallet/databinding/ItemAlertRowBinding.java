/*
 * Gives typed access to the title, subtitle and push switch of the item_alert_row layout. inflate
 * builds the row under an optional parent and passes its root to bind. bind requires all three
 * children, the switch included, and a LinearLayout root before it builds the binding.
 */
package io.noone.androidwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import io.noone.androidwallet.R;
import views.ViewFinder;

/**
 * View binding for layout item_alert_row: a row of the alert settings: a title, a subtitle and, for a balance alert, its push switch.
 */
public final class ItemAlertRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView alertRowTitle;

    @NonNull
    public final TextView alertRowSubtitle;

    @NonNull
    public final SwitchCompat alertRowPush;

    /**
     * Public, so a binding can be built from views already found, without bind's null checks.
     */
    public ItemAlertRowBinding(@NonNull LinearLayout rootView, @NonNull TextView alertRowTitle, @NonNull TextView alertRowSubtitle, @NonNull SwitchCompat alertRowPush) {
        this.rootView = rootView;
        this.alertRowTitle = alertRowTitle;
        this.alertRowSubtitle = alertRowSubtitle;
        this.alertRowPush = alertRowPush;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAlertRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent gives the row layout params that match its container; since attach is false here,
        // inflate returns the row itself, which bind needs.
        View root = inflater.inflate(R.layout.item_alert_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAlertRowBinding bind(@NonNull View rootView) {
        TextView alertRowTitle = (TextView) ViewFinder.find(R.id.alert_row_title, rootView);
        if (alertRowTitle == null) {
            throw missing(rootView, R.id.alert_row_title);
        }
        TextView alertRowSubtitle = (TextView) ViewFinder.find(R.id.alert_row_subtitle, rootView);
        if (alertRowSubtitle == null) {
            throw missing(rootView, R.id.alert_row_subtitle);
        }
        // The switch is required like the texts: a row layout without it fails to bind with an
        // exception naming alert_row_push.
        SwitchCompat alertRowPush = (SwitchCompat) ViewFinder.find(R.id.alert_row_push, rootView);
        if (alertRowPush == null) {
            throw missing(rootView, R.id.alert_row_push);
        }
        return new ItemAlertRowBinding((LinearLayout) rootView, alertRowTitle, alertRowSubtitle, alertRowPush);
    }

    /**
     * Returns the exception so callers throw it. The message shows the full resource name rather
     * than the integer ID.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
