/*
 * Binds the security settings layout to final fields: an included header binding, four row
 * containers, two status icons and the biometrics switch. inflate creates the tree, and bind finds
 * each id, wrapping the header include in its own binding. The constructor stores the results, and
 * getRoot returns the LinearLayout root. Rows and status icons are separate fields, so code that
 * changes a row's look or click handling works on the ConstraintLayout, while status changes go to
 * the ImageView.
 */
package io.noone.androidwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import io.noone.androidwallet.R;
import views.ViewFinder;

/**
 * View binding for layout screen_security: the security settings: the rows for the mnemonic backup, the Google backup, biometrics and the password, with the backup warnings and the biometrics switch.
 */
public final class ScreenSecurityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ViewHeaderSectionBinding headerSection;

    @NonNull
    public final ConstraintLayout rowOne;

    @NonNull
    public final ImageView backupStatus;

    @NonNull
    public final ConstraintLayout rowTwo;

    @NonNull
    public final ImageView walletStatus;

    @NonNull
    public final ConstraintLayout rowThree;

    @NonNull
    public final SwitchCompat biometricsSwitch;

    @NonNull
    public final ConstraintLayout rowFour;

    /**
     * Stores the references with no checks; headerSection must already be bound to a view inside
     * rootView, since nothing here links the two.
     */
    public ScreenSecurityBinding(@NonNull LinearLayout rootView, @NonNull ViewHeaderSectionBinding headerSection, @NonNull ConstraintLayout rowOne, @NonNull ImageView backupStatus, @NonNull ConstraintLayout rowTwo, @NonNull ImageView walletStatus, @NonNull ConstraintLayout rowThree, @NonNull SwitchCompat biometricsSwitch, @NonNull ConstraintLayout rowFour) {
        this.rootView = rootView;
        this.headerSection = headerSection;
        this.rowOne = rowOne;
        this.backupStatus = backupStatus;
        this.rowTwo = rowTwo;
        this.walletStatus = walletStatus;
        this.rowThree = rowThree;
        this.biometricsSwitch = biometricsSwitch;
        this.rowFour = rowFour;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Overload with no parent; the root is neither attached nor given layout parameters from a
     * container.
     */
    @NonNull
    public static ScreenSecurityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates unattached so bind gets the layout root; a true attachToParent with a null parent
     * throws NullPointerException at addView.
     */
    @NonNull
    public static ScreenSecurityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.screen_security, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The first absent id ends the method with an exception, so only that one is reported. A found
     * view of an unexpected class throws ClassCastException at its cast.
     */
    @NonNull
    public static ScreenSecurityBinding bind(@NonNull View rootView) {
        // The include is fetched as a plain View and null-checked before
        // ViewHeaderSectionBinding.bind wraps it. An absent include is reported under this
        // layout's id, while any failure inside the header binding propagates unchanged.
        View headerSectionView = ViewFinder.find(R.id.headerSection, rootView);
        if (headerSectionView == null) {
            throw missing(rootView, R.id.headerSection);
        }
        ViewHeaderSectionBinding headerSection = ViewHeaderSectionBinding.bind(headerSectionView);
        // Each row is cast to ConstraintLayout; replacing a row's root with another layout type in
        // the XML would fail here at run time, not at compile time.
        ConstraintLayout rowOne = (ConstraintLayout) ViewFinder.find(R.id.rowOne, rootView);
        if (rowOne == null) {
            throw missing(rootView, R.id.rowOne);
        }
        ImageView backupStatus = (ImageView) ViewFinder.find(R.id.backupStatus, rootView);
        if (backupStatus == null) {
            throw missing(rootView, R.id.backupStatus);
        }
        ConstraintLayout rowTwo = (ConstraintLayout) ViewFinder.find(R.id.rowTwo, rootView);
        if (rowTwo == null) {
            throw missing(rootView, R.id.rowTwo);
        }
        ImageView walletStatus = (ImageView) ViewFinder.find(R.id.walletStatus, rootView);
        if (walletStatus == null) {
            throw missing(rootView, R.id.walletStatus);
        }
        ConstraintLayout rowThree = (ConstraintLayout) ViewFinder.find(R.id.rowThree, rootView);
        if (rowThree == null) {
            throw missing(rootView, R.id.rowThree);
        }
        SwitchCompat biometricsSwitch = (SwitchCompat) ViewFinder.find(R.id.biometricsSwitch, rootView);
        if (biometricsSwitch == null) {
            throw missing(rootView, R.id.biometricsSwitch);
        }
        ConstraintLayout rowFour = (ConstraintLayout) ViewFinder.find(R.id.rowFour, rootView);
        if (rowFour == null) {
            throw missing(rootView, R.id.rowFour);
        }
        // All eight children were found; casting the root last means a wrong root type shows up
        // only after every lookup succeeded.
        return new ScreenSecurityBinding((LinearLayout) rootView, headerSection, rowOne, backupStatus, rowTwo, walletStatus, rowThree, biometricsSwitch, rowFour);
    }

    /**
     * Returns the exception for callers to throw, with the message naming the resource via
     * getResourceName.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
