/*
 * Maps the backup sheet under a LinearLayout root: a button and a status text for each of the two
 * backup options, plus the close button. inflate creates the tree and calls bind. bind finds each
 * view by id, throws on the first one absent, and only then calls the constructor. The binding
 * keeps no state of its own; the status texts show whatever the holder sets.
 */
package io.noone.androidwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import io.noone.androidwallet.R;
import views.ViewFinder;

/**
 * View binding for layout sheet_backup: the backup sheet: the two ways to back up with their state, and the close button.
 */
public final class SheetBackupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton mnemonicOption;

    @NonNull
    public final TextView mnemonicStatus;

    @NonNull
    public final MaterialButton googleOption;

    @NonNull
    public final TextView googleStatus;

    @NonNull
    public final MaterialButton backupSheetClose;

    public SheetBackupBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton mnemonicOption, @NonNull TextView mnemonicStatus, @NonNull MaterialButton googleOption, @NonNull TextView googleStatus, @NonNull MaterialButton backupSheetClose) {
        this.rootView = rootView;
        this.mnemonicOption = mnemonicOption;
        this.mnemonicStatus = mnemonicStatus;
        this.googleOption = googleOption;
        this.googleStatus = googleStatus;
        this.backupSheetClose = backupSheetClose;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetBackupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is not told to attach, so it returns the sheet's own LinearLayout.
        // Attaching happens by hand, and if attachToParent is true and parent is null, addView
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.sheet_backup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetBackupBinding bind(@NonNull View rootView) {
        // Lookups go mnemonic option, mnemonic status, google option, google status, close; the
        // first null result is the one named in the exception.
        MaterialButton mnemonicOption = (MaterialButton) ViewFinder.find(R.id.mnemonicOption, rootView);
        if (mnemonicOption == null) {
            throw missing(rootView, R.id.mnemonicOption);
        }
        TextView mnemonicStatus = (TextView) ViewFinder.find(R.id.mnemonicStatus, rootView);
        if (mnemonicStatus == null) {
            throw missing(rootView, R.id.mnemonicStatus);
        }
        MaterialButton googleOption = (MaterialButton) ViewFinder.find(R.id.googleOption, rootView);
        if (googleOption == null) {
            throw missing(rootView, R.id.googleOption);
        }
        TextView googleStatus = (TextView) ViewFinder.find(R.id.googleStatus, rootView);
        if (googleStatus == null) {
            throw missing(rootView, R.id.googleStatus);
        }
        MaterialButton backupSheetClose = (MaterialButton) ViewFinder.find(R.id.backupSheetClose, rootView);
        if (backupSheetClose == null) {
            throw missing(rootView, R.id.backupSheetClose);
        }
        // A found view of the wrong class has already failed its cast above with
        // ClassCastException; this last cast does the same for a root that is not a LinearLayout.
        return new SheetBackupBinding((LinearLayout) rootView, mnemonicOption, mnemonicStatus, googleOption, googleStatus, backupSheetClose);
    }

    /**
     * getResourceName turns the id into its full name, ending in id/mnemonicOption for the first
     * check, so the message says which view was absent.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
