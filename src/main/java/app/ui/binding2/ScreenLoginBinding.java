/*
 * Holds the login layout's root and its six child views as fields, filled once by bind. Either
 * inflate creates the tree and passes its root to bind. bind looks up each child by id and stops
 * with a NullPointerException naming the first absent one. Only then does it call the constructor,
 * which stores its arguments unchecked. The fields are final, so one binding keeps pointing at the
 * views of the tree it was built from.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import io.noone.androidwallet.R;
import views.ViewFinder;

/**
 * View binding for layout screen_login: the welcome screen: the card's shadow, the create-wallet button, the import-wallet link, the sign-in button and the progress shown while signing in.
 */
public final class ScreenLoginBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView shadowImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final TextView importWalletText;

    @NonNull
    public final MaterialButton signInButton;

    @NonNull
    public final FrameLayout progressLayout;

    public ScreenLoginBinding(@NonNull LinearLayout rootView, @NonNull ImageView shadowImage, @NonNull TextView titleText, @NonNull MaterialButton actionButton, @NonNull TextView importWalletText, @NonNull MaterialButton signInButton, @NonNull FrameLayout progressLayout) {
        this.rootView = rootView;
        this.shadowImage = shadowImage;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.importWalletText = importWalletText;
        this.signInButton = signInButton;
        this.progressLayout = progressLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Builds a detached tree: with no parent the root gets no layout params from a container, and
     * nothing is attached.
     */
    @NonNull
    public static ScreenLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches the root itself. When attachToParent is true the root is added
     * afterwards, which needs a non-null parent.
     */
    @NonNull
    public static ScreenLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.screen_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the six ids in the order of the fields. titleText is read from the id loginTitle, so
     * the field and id names differ. A found view of the wrong type fails its cast with
     * ClassCastException, not with the missing-view exception.
     */
    @NonNull
    public static ScreenLoginBinding bind(@NonNull View rootView) {
        ImageView shadowImage = (ImageView) ViewFinder.find(R.id.shadowImage, rootView);
        if (shadowImage == null) {
            throw missing(rootView, R.id.shadowImage);
        }
        TextView titleText = (TextView) ViewFinder.find(R.id.loginTitle, rootView);
        if (titleText == null) {
            throw missing(rootView, R.id.loginTitle);
        }
        MaterialButton actionButton = (MaterialButton) ViewFinder.find(R.id.actionButton, rootView);
        if (actionButton == null) {
            throw missing(rootView, R.id.actionButton);
        }
        TextView importWalletText = (TextView) ViewFinder.find(R.id.importWalletText, rootView);
        if (importWalletText == null) {
            throw missing(rootView, R.id.importWalletText);
        }
        MaterialButton signInButton = (MaterialButton) ViewFinder.find(R.id.signInButton, rootView);
        if (signInButton == null) {
            throw missing(rootView, R.id.signInButton);
        }
        FrameLayout progressLayout = (FrameLayout) ViewFinder.find(R.id.progressLayout, rootView);
        if (progressLayout == null) {
            throw missing(rootView, R.id.progressLayout);
        }
        return new ScreenLoginBinding((LinearLayout) rootView, shadowImage, titleText, actionButton, importWalletText, signInButton, progressLayout);
    }

    /**
     * Builds the exception from the id's resource name, so the message says which layout view was
     * absent. It is returned, and each caller throws it.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
