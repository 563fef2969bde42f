/*
 * Holds the views of the screen_import_backup layout: a title, an EditText for the phrase, an
 * error text, two MaterialButtons and a ProgressBar. Callers get an instance from either inflate
 * overload or from bind. The one-argument inflate forwards a null parent and false. The
 * three-argument one inflates the layout and hands the tree to bind, which resolves each child by
 * its import-prefixed ID and throws at the first absent one.
 */
package io.noone.androidwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import io.noone.androidwallet.R;
import views.ViewFinder;

/**
 * View binding for layout screen_import_backup: the backup import: the recovery phrase field, its error, the import and back buttons and the progress.
 */
public final class ScreenImportBackupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final EditText phraseInput;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final MaterialButton importButton;

    @NonNull
    public final MaterialButton backButton;

    @NonNull
    public final ProgressBar progress;

    public ScreenImportBackupBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull EditText phraseInput, @NonNull TextView errorText, @NonNull MaterialButton importButton, @NonNull MaterialButton backButton, @NonNull ProgressBar progress) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.phraseInput = phraseInput;
        this.errorText = errorText;
        this.importButton = importButton;
        this.backButton = backButton;
        this.progress = progress;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no layout parameters from a container and is not attached, so
     * the caller must add getRoot to a view tree itself. This overload never reaches addView, so
     * the null parent does no harm.
     */
    @NonNull
    public static ScreenImportBackupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScreenImportBackupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // For attachToParent true, parent must be non-null because addView is called on it.
        // Otherwise the parent serves only to build the root's layout parameters.
        View root = inflater.inflate(R.layout.screen_import_backup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenImportBackupBinding bind(@NonNull View rootView) {
        // IDs and field names are paired by hand here: titleText comes from importTitle,
        // phraseInput from importPhraseInput and backButton from importBack.
        TextView titleText = (TextView) ViewFinder.find(R.id.importTitle, rootView);
        if (titleText == null) {
            throw missing(rootView, R.id.importTitle);
        }
        EditText phraseInput = (EditText) ViewFinder.find(R.id.importPhraseInput, rootView);
        if (phraseInput == null) {
            throw missing(rootView, R.id.importPhraseInput);
        }
        TextView errorText = (TextView) ViewFinder.find(R.id.importError, rootView);
        if (errorText == null) {
            throw missing(rootView, R.id.importError);
        }
        // Both buttons are cast to MaterialButton, so a plain Button under these IDs fails with
        // ClassCastException.
        MaterialButton importButton = (MaterialButton) ViewFinder.find(R.id.importButton, rootView);
        if (importButton == null) {
            throw missing(rootView, R.id.importButton);
        }
        MaterialButton backButton = (MaterialButton) ViewFinder.find(R.id.importBack, rootView);
        if (backButton == null) {
            throw missing(rootView, R.id.importBack);
        }
        ProgressBar progress = (ProgressBar) ViewFinder.find(R.id.importProgress, rootView);
        if (progress == null) {
            throw missing(rootView, R.id.importProgress);
        }
        // The root cast to LinearLayout comes after all six lookups, so a wrong root type is
        // reported only when every child exists.
        return new ScreenImportBackupBinding((LinearLayout) rootView, titleText, phraseInput, errorText, importButton, backButton, progress);
    }

    /**
     * The message names the full resource, for example one ending in id/importProgress. If the ID
     * is unknown to the root's resources, getResourceName throws Resources.NotFoundException
     * first.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
