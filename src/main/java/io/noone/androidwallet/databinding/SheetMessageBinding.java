/*
 * Holds the message sheet's icon, title, text and button under a LinearLayout root. inflate builds
 * the tree and passes it to bind. bind looks up the four views by id and builds the binding only
 * when none is absent.
 */
package io.noone.androidwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * View binding for layout sheet_message: the warning and info sheets: an icon, a title, a text and the button that closes the sheet.
 */
public final class SheetMessageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView sheetIcon;

    @NonNull
    public final TextView sheetTitle;

    @NonNull
    public final TextView sheetText;

    @NonNull
    public final MaterialButton sheetButton;

    /**
     * Public, so a binding can also be built from views found elsewhere; it does no checks of its
     * own.
     */
    public SheetMessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView sheetIcon, @NonNull TextView sheetTitle, @NonNull TextView sheetText, @NonNull MaterialButton sheetButton) {
        this.rootView = rootView;
        this.sheetIcon = sheetIcon;
        this.sheetTitle = sheetTitle;
        this.sheetText = sheetText;
        this.sheetButton = sheetButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaches by hand instead of through the inflater; if attachToParent is true and parent
        // is null, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.sheet_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetMessageBinding bind(@NonNull View rootView) {
        // sheetIcon is checked first, so if both it and sheetTitle are absent the exception names
        // sheetIcon.
        ImageView sheetIcon = (ImageView) ViewFinder.find(R.id.sheetIcon, rootView);
        if (sheetIcon == null) {
            throw missing(rootView, R.id.sheetIcon);
        }
        TextView sheetTitle = (TextView) ViewFinder.find(R.id.sheetTitle, rootView);
        if (sheetTitle == null) {
            throw missing(rootView, R.id.sheetTitle);
        }
        TextView sheetText = (TextView) ViewFinder.find(R.id.sheetText, rootView);
        if (sheetText == null) {
            throw missing(rootView, R.id.sheetText);
        }
        MaterialButton sheetButton = (MaterialButton) ViewFinder.find(R.id.sheetButton, rootView);
        if (sheetButton == null) {
            throw missing(rootView, R.id.sheetButton);
        }
        // The root cast runs only after all four lookups; a root other than a LinearLayout fails
        // it with ClassCastException.
        return new SheetMessageBinding((LinearLayout) rootView, sheetIcon, sheetTitle, sheetText, sheetButton);
    }

    /**
     * Returns rather than throws, so each check reads throw missing(...) and the compiler treats
     * the branch as ending there.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
