/*
 * Holds the views of the screen_multisign layout: title, message and error texts, confirm and back
 * MaterialButtons, and a ProgressBar. The one-argument inflate forwards a null parent and false.
 * The three-argument inflate builds the tree and passes it to bind. bind resolves each child by
 * its multiSign-prefixed ID, throws at the first one absent, and then constructs the binding
 * around the top LinearLayout.
 */
package io.noone.androidwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * View binding for layout screen_multisign: the wallet restore from a backup: what is restored, its error, the confirm and back buttons and the progress.
 */
public final class ScreenMultiSignBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final MaterialButton confirmButton;

    @NonNull
    public final MaterialButton backButton;

    @NonNull
    public final ProgressBar progress;

    public ScreenMultiSignBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull TextView messageText, @NonNull TextView errorText, @NonNull MaterialButton confirmButton, @NonNull MaterialButton backButton, @NonNull ProgressBar progress) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.messageText = messageText;
        this.errorText = errorText;
        this.confirmButton = confirmButton;
        this.backButton = backButton;
        this.progress = progress;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Without a parent, the root is neither attached nor sized by a container, so the caller
     * places getRoot itself; addView is never called on this path.
     */
    @NonNull
    public static ScreenMultiSignBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScreenMultiSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.screen_multisign, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenMultiSignBinding bind(@NonNull View rootView) {
        // Lookups run title, message, error, confirm, back, progress, and only the first absent ID
        // in that order is reported.
        TextView titleText = (TextView) ViewFinder.find(R.id.multiSignTitle, rootView);
        if (titleText == null) {
            throw missing(rootView, R.id.multiSignTitle);
        }
        TextView messageText = (TextView) ViewFinder.find(R.id.multiSignMessage, rootView);
        if (messageText == null) {
            throw missing(rootView, R.id.multiSignMessage);
        }
        TextView errorText = (TextView) ViewFinder.find(R.id.multiSignError, rootView);
        if (errorText == null) {
            throw missing(rootView, R.id.multiSignError);
        }
        // Both buttons are cast to MaterialButton, so a plain Button under multiSignConfirm or
        // multiSignBack throws ClassCastException.
        MaterialButton confirmButton = (MaterialButton) ViewFinder.find(R.id.multiSignConfirm, rootView);
        if (confirmButton == null) {
            throw missing(rootView, R.id.multiSignConfirm);
        }
        MaterialButton backButton = (MaterialButton) ViewFinder.find(R.id.multiSignBack, rootView);
        if (backButton == null) {
            throw missing(rootView, R.id.multiSignBack);
        }
        ProgressBar progress = (ProgressBar) ViewFinder.find(R.id.multiSignProgress, rootView);
        if (progress == null) {
            throw missing(rootView, R.id.multiSignProgress);
        }
        // A root that is not a LinearLayout throws ClassCastException here, after all six children
        // were found.
        return new ScreenMultiSignBinding((LinearLayout) rootView, titleText, messageText, errorText, confirmButton, backButton, progress);
    }

    /**
     * getResourceName gives the full name, such as one ending in id/multiSignError, for the
     * message. It throws Resources.NotFoundException first if the root's resources do not know the
     * ID.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
