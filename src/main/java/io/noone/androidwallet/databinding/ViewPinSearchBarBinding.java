/*
 * Holds the three views of a PIN entry row, the biometric icon, the action button and the text
 * field, found once by id under a ConstraintLayout root. bind looks them up in that order and
 * throws a NullPointerException naming the first id it cannot find, so once one is missing the
 * later views are never searched. Only when all three exist is the root cast and the binding
 * built.
 */
package io.noone.androidwallet.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import io.noone.androidwallet.R;
import views.ViewFinder;

/**
 * View binding for layout view_pin_search_bar: the PIN field row: the typed PIN, the button that shows or hides it and the biometric icon.
 */
public final class ViewPinSearchBarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView biometricIcon;

    @NonNull
    public final ImageView inputActionButton;

    @NonNull
    public final EditText pinEditText;

    /**
     * Public, taking the views in the same order bind finds them, so a caller building it by hand
     * passes the root and the three views directly.
     */
    public ViewPinSearchBarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView biometricIcon, @NonNull ImageView inputActionButton, @NonNull EditText pinEditText) {
        this.rootView = rootView;
        this.biometricIcon = biometricIcon;
        this.inputActionButton = inputActionButton;
        this.pinEditText = pinEditText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPinSearchBarBinding bind(@NonNull View rootView) {
        ImageView biometricIcon = (ImageView) ViewFinder.find(R.id.biometricIcon, rootView);
        if (biometricIcon == null) {
            throw missing(rootView, R.id.biometricIcon);
        }
        ImageView inputActionButton = (ImageView) ViewFinder.find(R.id.inputActionButton, rootView);
        if (inputActionButton == null) {
            throw missing(rootView, R.id.inputActionButton);
        }
        // pinEditText must be an EditText or a subclass of it; any other view with that id fails
        // the cast here.
        EditText pinEditText = (EditText) ViewFinder.find(R.id.pinEditText, rootView);
        if (pinEditText == null) {
            throw missing(rootView, R.id.pinEditText);
        }
        return new ViewPinSearchBarBinding((ConstraintLayout) rootView, biometricIcon, inputActionButton, pinEditText);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
