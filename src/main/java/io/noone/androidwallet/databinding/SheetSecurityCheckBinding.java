/*
 * Gathers the eight views of the security check sheet under a LinearLayout root: the close icon,
 * four texts, the PIN field, the error text and the confirm button. inflate builds the tree and
 * hands it to bind. bind looks up each view by id, throws on the first absent one, and only then
 * calls the constructor. The binding stores references only; what the views show is set by the
 * code that holds it.
 */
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
 * View binding for layout sheet_security_check: the security check sheet: the checklist of the wallet's protection, and the field for the PIN that the PIN setup takes.
 */
public final class SheetSecurityCheckBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView securityCheckClose;

    @NonNull
    public final TextView securityCheckTitle;

    @NonNull
    public final TextView securityCheckReason;

    @NonNull
    public final TextView securityCheckLock;

    @NonNull
    public final TextView securityCheckBiometrics;

    @NonNull
    public final EditText securityCheckPin;

    @NonNull
    public final TextView securityCheckError;

    @NonNull
    public final Button securityCheckConfirm;

    /**
     * Public and unchecked: it takes the eight views as given, so only bind checks that none is
     * null.
     */
    public SheetSecurityCheckBinding(@NonNull LinearLayout rootView, @NonNull ImageView securityCheckClose, @NonNull TextView securityCheckTitle, @NonNull TextView securityCheckReason, @NonNull TextView securityCheckLock, @NonNull TextView securityCheckBiometrics, @NonNull EditText securityCheckPin, @NonNull TextView securityCheckError, @NonNull Button securityCheckConfirm) {
        this.rootView = rootView;
        this.securityCheckClose = securityCheckClose;
        this.securityCheckTitle = securityCheckTitle;
        this.securityCheckReason = securityCheckReason;
        this.securityCheckLock = securityCheckLock;
        this.securityCheckBiometrics = securityCheckBiometrics;
        this.securityCheckPin = securityCheckPin;
        this.securityCheckError = securityCheckError;
        this.securityCheckConfirm = securityCheckConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetSecurityCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the root gets layout params from it, and the inflater returns
        // the sheet's own root. Attaching is done below, where a null parent with attachToParent
        // true throws NullPointerException.
        View root = inflater.inflate(R.layout.sheet_security_check, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetSecurityCheckBinding bind(@NonNull View rootView) {
        // Checks run in the order written, from security_check_close down to
        // security_check_confirm, so the exception names the first absent id.
        ImageView securityCheckClose = (ImageView) ViewFinder.find(R.id.security_check_close, rootView);
        if (securityCheckClose == null) {
            throw missing(rootView, R.id.security_check_close);
        }
        TextView securityCheckTitle = (TextView) ViewFinder.find(R.id.security_check_title, rootView);
        if (securityCheckTitle == null) {
            throw missing(rootView, R.id.security_check_title);
        }
        TextView securityCheckReason = (TextView) ViewFinder.find(R.id.security_check_reason, rootView);
        if (securityCheckReason == null) {
            throw missing(rootView, R.id.security_check_reason);
        }
        TextView securityCheckLock = (TextView) ViewFinder.find(R.id.security_check_lock, rootView);
        if (securityCheckLock == null) {
            throw missing(rootView, R.id.security_check_lock);
        }
        TextView securityCheckBiometrics = (TextView) ViewFinder.find(R.id.security_check_biometrics, rootView);
        if (securityCheckBiometrics == null) {
            throw missing(rootView, R.id.security_check_biometrics);
        }
        // The PIN field must be an EditText; a view of another type under this id throws
        // ClassCastException at the cast rather than the missing-view exception.
        EditText securityCheckPin = (EditText) ViewFinder.find(R.id.security_check_pin, rootView);
        if (securityCheckPin == null) {
            throw missing(rootView, R.id.security_check_pin);
        }
        TextView securityCheckError = (TextView) ViewFinder.find(R.id.security_check_error, rootView);
        if (securityCheckError == null) {
            throw missing(rootView, R.id.security_check_error);
        }
        // Declared as a plain Button, so any Button subclass under this id passes the cast.
        Button securityCheckConfirm = (Button) ViewFinder.find(R.id.security_check_confirm, rootView);
        if (securityCheckConfirm == null) {
            throw missing(rootView, R.id.security_check_confirm);
        }
        // Only reached when all eight lookups gave non-null views; the root cast to LinearLayout
        // is the last check.
        return new SheetSecurityCheckBinding((LinearLayout) rootView, securityCheckClose, securityCheckTitle, securityCheckReason, securityCheckLock, securityCheckBiometrics, securityCheckPin, securityCheckError, securityCheckConfirm);
    }

    /**
     * The message ends with the id's full resource name from getResourceName, such as one ending
     * in id/security_check_pin.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
