/*
 * Binds the rename-wallet layout's close icon, title, text field and save button to final fields.
 * The constructor is private, so bind, reached directly or through inflate, is the only way to get
 * an instance, and every instance comes from a completed lookup. bind fails on the first id it
 * cannot find.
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
 * View binding for layout screen_rename_wallet: a close button, the title, the name field and a save button.
 */
public final class ScreenRenameWalletBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView renameClose;

    @NonNull
    public final TextView renameTitle;

    @NonNull
    public final EditText renameInput;

    @NonNull
    public final Button renameSave;

    /**
     * Private: every instance passes through bind, so all four fields are known to come from one
     * view tree and to be non-null.
     */
    private ScreenRenameWalletBinding(@NonNull LinearLayout rootView, @NonNull ImageView renameClose, @NonNull TextView renameTitle, @NonNull EditText renameInput, @NonNull Button renameSave) {
        this.rootView = rootView;
        this.renameClose = renameClose;
        this.renameTitle = renameTitle;
        this.renameInput = renameInput;
        this.renameSave = renameSave;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * attachToRoot is false so bind receives the layout root, not the parent; with attachToParent
     * true a null parent makes addView throw NullPointerException.
     */
    @NonNull
    public static ScreenRenameWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.screen_rename_wallet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup is cast and null-checked in turn; the first missing id stops the method, and a
     * view of another class throws ClassCastException.
     */
    @NonNull
    public static ScreenRenameWalletBinding bind(@NonNull View rootView) {
        ImageView renameClose = (ImageView) ViewFinder.find(R.id.renameClose, rootView);
        if (renameClose == null) {
            throw missing(rootView, R.id.renameClose);
        }
        TextView renameTitle = (TextView) ViewFinder.find(R.id.renameTitle, rootView);
        if (renameTitle == null) {
            throw missing(rootView, R.id.renameTitle);
        }
        EditText renameInput = (EditText) ViewFinder.find(R.id.renameInput, rootView);
        if (renameInput == null) {
            throw missing(rootView, R.id.renameInput);
        }
        Button renameSave = (Button) ViewFinder.find(R.id.renameSave, rootView);
        if (renameSave == null) {
            throw missing(rootView, R.id.renameSave);
        }
        // The root cast runs after all children are found and throws ClassCastException if the
        // root is not a LinearLayout.
        return new ScreenRenameWalletBinding((LinearLayout) rootView, renameClose, renameTitle, renameInput, renameSave);
    }

    /**
     * Builds the exception that callers throw, naming the view by its full resource name from
     * getResourceName.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
