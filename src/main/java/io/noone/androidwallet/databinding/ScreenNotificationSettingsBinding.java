/*
 * Holds typed, final references to the views of the notification settings layout so screen code
 * can reach them without looking them up again. inflate builds the view tree, bind finds each
 * child by its resource id and stops at the first one that is absent, and the constructor stores
 * what bind found. The instance keeps no state of its own beyond those references, and they stay
 * valid only while that view tree is in use.
 */
package io.noone.androidwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import io.noone.androidwallet.R;
import views.ViewFinder;

/**
 * View binding for layout screen_notification_settings: the notification settings: the system permission and the push flags for transactions, purchases and exchanges.
 */
public final class ScreenNotificationSettingsBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot, as the ViewBinding interface requires; its type
     * comes from the cast at the end of bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView notificationsBack;

    @NonNull
    public final TextView notificationsTitle;

    @NonNull
    public final TextView notificationsSystemStatus;

    @NonNull
    public final Button notificationsOpenSystem;

    @NonNull
    public final SwitchCompat notificationsTransaction;

    @NonNull
    public final SwitchCompat notificationsPurchase;

    @NonNull
    public final SwitchCompat notificationsExchange;

    @NonNull
    public final TextView notificationsError;

    /**
     * Stores the references and checks nothing itself; the non-null annotations are not enforced
     * at run time, so code that calls this directly instead of bind must pass views from the same
     * layout.
     */
    public ScreenNotificationSettingsBinding(@NonNull LinearLayout rootView, @NonNull ImageView notificationsBack, @NonNull TextView notificationsTitle, @NonNull TextView notificationsSystemStatus, @NonNull Button notificationsOpenSystem, @NonNull SwitchCompat notificationsTransaction, @NonNull SwitchCompat notificationsPurchase, @NonNull SwitchCompat notificationsExchange, @NonNull TextView notificationsError) {
        this.rootView = rootView;
        this.notificationsBack = notificationsBack;
        this.notificationsTitle = notificationsTitle;
        this.notificationsSystemStatus = notificationsSystemStatus;
        this.notificationsOpenSystem = notificationsOpenSystem;
        this.notificationsTransaction = notificationsTransaction;
        this.notificationsPurchase = notificationsPurchase;
        this.notificationsExchange = notificationsExchange;
        this.notificationsError = notificationsError;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToRoot false so the inflater returns the layout's own root, which bind
     * needs to cast; the parent only supplies layout parameters, and attaching is done by hand
     * below.
     */
    @NonNull
    public static ScreenNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.screen_notification_settings, parent, false);
        // Precondition: parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in field order, and the first missing id throws before any later lookup
     * runs, so the message names only that one view. A view found under the right id but of
     * another class fails its cast with ClassCastException instead.
     */
    @NonNull
    public static ScreenNotificationSettingsBinding bind(@NonNull View rootView) {
        ImageView notificationsBack = (ImageView) ViewFinder.find(R.id.notifications_back, rootView);
        if (notificationsBack == null) {
            throw missing(rootView, R.id.notifications_back);
        }
        TextView notificationsTitle = (TextView) ViewFinder.find(R.id.notifications_title, rootView);
        if (notificationsTitle == null) {
            throw missing(rootView, R.id.notifications_title);
        }
        TextView notificationsSystemStatus = (TextView) ViewFinder.find(R.id.notifications_system_status, rootView);
        if (notificationsSystemStatus == null) {
            throw missing(rootView, R.id.notifications_system_status);
        }
        Button notificationsOpenSystem = (Button) ViewFinder.find(R.id.notifications_open_system, rootView);
        if (notificationsOpenSystem == null) {
            throw missing(rootView, R.id.notifications_open_system);
        }
        SwitchCompat notificationsTransaction = (SwitchCompat) ViewFinder.find(R.id.notifications_transaction, rootView);
        if (notificationsTransaction == null) {
            throw missing(rootView, R.id.notifications_transaction);
        }
        SwitchCompat notificationsPurchase = (SwitchCompat) ViewFinder.find(R.id.notifications_purchase, rootView);
        if (notificationsPurchase == null) {
            throw missing(rootView, R.id.notifications_purchase);
        }
        SwitchCompat notificationsExchange = (SwitchCompat) ViewFinder.find(R.id.notifications_exchange, rootView);
        if (notificationsExchange == null) {
            throw missing(rootView, R.id.notifications_exchange);
        }
        TextView notificationsError = (TextView) ViewFinder.find(R.id.notifications_error, rootView);
        if (notificationsError == null) {
            throw missing(rootView, R.id.notifications_error);
        }
        // Reached only after all eight children were found; a root that is not a LinearLayout
        // throws ClassCastException here.
        return new ScreenNotificationSettingsBinding((LinearLayout) rootView, notificationsBack, notificationsTitle, notificationsSystemStatus, notificationsOpenSystem, notificationsTransaction, notificationsPurchase, notificationsExchange, notificationsError);
    }

    /**
     * Returns the exception rather than throwing it, so each caller writes throw missing(...) and
     * the compiler sees the branch end. The message carries the resource's full name from
     * getResourceName, which has the form package:id/entry and is easier to read than the raw
     * integer id.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
