package io.noone.androidwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import io.noone.androidwallet.R;
import views.ViewFinder;

/**
 * View binding for layout screen_security_settings: the security settings: change or activate the PIN, biometrics, the lock option (PIN or password) and the security check.
 */
public final class ScreenSecuritySettingsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView securityBack;

    @NonNull
    public final TextView securityTitle;

    @NonNull
    public final TextView securityChangePin;

    @NonNull
    public final TextView securityActivatePin;

    @NonNull
    public final SwitchCompat securityBiometrics;

    @NonNull
    public final RadioGroup securityLockOptions;

    @NonNull
    public final RadioButton securityLockPin4;

    @NonNull
    public final RadioButton securityLockPin6;

    @NonNull
    public final RadioButton securityLockPass;

    @NonNull
    public final TextView securityCheck;

    public ScreenSecuritySettingsBinding(@NonNull LinearLayout rootView, @NonNull ImageView securityBack, @NonNull TextView securityTitle, @NonNull TextView securityChangePin, @NonNull TextView securityActivatePin, @NonNull SwitchCompat securityBiometrics, @NonNull RadioGroup securityLockOptions, @NonNull RadioButton securityLockPin4, @NonNull RadioButton securityLockPin6, @NonNull RadioButton securityLockPass, @NonNull TextView securityCheck) {
        this.rootView = rootView;
        this.securityBack = securityBack;
        this.securityTitle = securityTitle;
        this.securityChangePin = securityChangePin;
        this.securityActivatePin = securityActivatePin;
        this.securityBiometrics = securityBiometrics;
        this.securityLockOptions = securityLockOptions;
        this.securityLockPin4 = securityLockPin4;
        this.securityLockPin6 = securityLockPin6;
        this.securityLockPass = securityLockPass;
        this.securityCheck = securityCheck;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenSecuritySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.screen_security_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenSecuritySettingsBinding bind(@NonNull View rootView) {
        ImageView securityBack = (ImageView) ViewFinder.find(R.id.security_back, rootView);
        if (securityBack == null) {
            throw missing(rootView, R.id.security_back);
        }
        TextView securityTitle = (TextView) ViewFinder.find(R.id.security_title, rootView);
        if (securityTitle == null) {
            throw missing(rootView, R.id.security_title);
        }
        TextView securityChangePin = (TextView) ViewFinder.find(R.id.security_change_pin, rootView);
        if (securityChangePin == null) {
            throw missing(rootView, R.id.security_change_pin);
        }
        TextView securityActivatePin = (TextView) ViewFinder.find(R.id.security_activate_pin, rootView);
        if (securityActivatePin == null) {
            throw missing(rootView, R.id.security_activate_pin);
        }
        SwitchCompat securityBiometrics = (SwitchCompat) ViewFinder.find(R.id.security_biometrics, rootView);
        if (securityBiometrics == null) {
            throw missing(rootView, R.id.security_biometrics);
        }
        RadioGroup securityLockOptions = (RadioGroup) ViewFinder.find(R.id.security_lock_options, rootView);
        if (securityLockOptions == null) {
            throw missing(rootView, R.id.security_lock_options);
        }
        RadioButton securityLockPin4 = (RadioButton) ViewFinder.find(R.id.security_lock_pin4, rootView);
        if (securityLockPin4 == null) {
            throw missing(rootView, R.id.security_lock_pin4);
        }
        RadioButton securityLockPin6 = (RadioButton) ViewFinder.find(R.id.security_lock_pin6, rootView);
        if (securityLockPin6 == null) {
            throw missing(rootView, R.id.security_lock_pin6);
        }
        RadioButton securityLockPass = (RadioButton) ViewFinder.find(R.id.security_lock_pass, rootView);
        if (securityLockPass == null) {
            throw missing(rootView, R.id.security_lock_pass);
        }
        TextView securityCheck = (TextView) ViewFinder.find(R.id.security_check, rootView);
        if (securityCheck == null) {
            throw missing(rootView, R.id.security_check);
        }
        return new ScreenSecuritySettingsBinding((LinearLayout) rootView, securityBack, securityTitle, securityChangePin, securityActivatePin, securityBiometrics, securityLockOptions, securityLockPin4, securityLockPin6, securityLockPass, securityCheck);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
