/*
 * Binds screen_alert_settings: a root LinearLayout with a back image, a title, an add Button, a
 * ProgressBar and a RecyclerView list. inflate creates the tree from the layout and hands it to
 * bind. bind resolves the five IDs in declared order, throws a NullPointerException naming the
 * first absent one, and then builds the binding. The public constructor skips those checks.
 */
package io.noone.androidwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import io.noone.androidwallet.R;
import views.ViewFinder;

/**
 * View binding for layout screen_alert_settings: the alert settings: the wallet's price and balance alerts in one list.
 */
public final class ScreenAlertSettingsBinding implements ViewBinding {
    /**
     * The top view of the layout, returned by getRoot. bind casts its argument to LinearLayout as
     * its final step.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView alertSettingsBack;

    @NonNull
    public final TextView alertSettingsTitle;

    @NonNull
    public final Button alertSettingsAdd;

    /**
     * A ProgressBar held alongside the list; the binding sets no visibility on either.
     */
    @NonNull
    public final ProgressBar alertSettingsProgress;

    @NonNull
    public final RecyclerView alertSettingsList;

    /**
     * Stores its six arguments as given. Nothing here checks that they come from the same layout;
     * bind ensures that by finding all of them under one root.
     */
    public ScreenAlertSettingsBinding(@NonNull LinearLayout rootView, @NonNull ImageView alertSettingsBack, @NonNull TextView alertSettingsTitle, @NonNull Button alertSettingsAdd, @NonNull ProgressBar alertSettingsProgress, @NonNull RecyclerView alertSettingsList) {
        this.rootView = rootView;
        this.alertSettingsBack = alertSettingsBack;
        this.alertSettingsTitle = alertSettingsTitle;
        this.alertSettingsAdd = alertSettingsAdd;
        this.alertSettingsProgress = alertSettingsProgress;
        this.alertSettingsList = alertSettingsList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenAlertSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so the result is the layout root; the optional attach
        // follows.
        View root = inflater.inflate(R.layout.screen_alert_settings, parent, false);
        // A true flag with a null parent throws a NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view, not only one from inflate, such as a root inflated elsewhere. It must hold
     * all five IDs and must itself be a LinearLayout.
     */
    @NonNull
    public static ScreenAlertSettingsBinding bind(@NonNull View rootView) {
        ImageView alertSettingsBack = (ImageView) ViewFinder.find(R.id.alert_settings_back, rootView);
        if (alertSettingsBack == null) {
            throw missing(rootView, R.id.alert_settings_back);
        }
        TextView alertSettingsTitle = (TextView) ViewFinder.find(R.id.alert_settings_title, rootView);
        if (alertSettingsTitle == null) {
            throw missing(rootView, R.id.alert_settings_title);
        }
        // Cast to Button to match the field's type. A view of an unrelated type under this ID
        // throws ClassCastException here.
        Button alertSettingsAdd = (Button) ViewFinder.find(R.id.alert_settings_add, rootView);
        if (alertSettingsAdd == null) {
            throw missing(rootView, R.id.alert_settings_add);
        }
        ProgressBar alertSettingsProgress = (ProgressBar) ViewFinder.find(R.id.alert_settings_progress, rootView);
        if (alertSettingsProgress == null) {
            throw missing(rootView, R.id.alert_settings_progress);
        }
        RecyclerView alertSettingsList = (RecyclerView) ViewFinder.find(R.id.alert_settings_list, rootView);
        if (alertSettingsList == null) {
            throw missing(rootView, R.id.alert_settings_list);
        }
        return new ScreenAlertSettingsBinding((LinearLayout) rootView, alertSettingsBack, alertSettingsTitle, alertSettingsAdd, alertSettingsProgress, alertSettingsList);
    }

    /**
     * Each binding class has its own copy of this helper. The message ends with the resource's
     * entry name, such as alert_settings_progress.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
