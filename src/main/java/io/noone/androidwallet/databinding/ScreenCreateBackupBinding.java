/*
 * Binds screen_create_backup: a root LinearLayout with a back image, three TextViews for title,
 * text and status, a MaterialCheckBox and a continue MaterialButton. bind finds the six IDs in
 * field order, throws a NullPointerException naming the first absent one, and then calls the
 * public constructor. inflate builds the layout first and passes its root to bind. The binding
 * only stores references and does not tie the button to the checkbox.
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
import com.google.android.material.checkbox.MaterialCheckBox;
import io.noone.androidwallet.R;
import views.ViewFinder;

/**
 * View binding for layout screen_create_backup: the start of a backup: what it does, whether it exists already, the acknowledgement and continue.
 */
public final class ScreenCreateBackupBinding implements ViewBinding {
    /**
     * Returned by getRoot and cast from bind's argument as the last step. A root that is not a
     * LinearLayout therefore passes all six lookups before it fails.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView createBackupBack;

    @NonNull
    public final TextView createBackupTitle;

    @NonNull
    public final TextView createBackupText;

    @NonNull
    public final TextView createBackupStatus;

    /**
     * A MaterialCheckBox; a plain CheckBox under this ID would fail the cast in bind.
     */
    @NonNull
    public final MaterialCheckBox createBackupCheck;

    @NonNull
    public final MaterialButton createBackupContinue;

    /**
     * Public and unchecked. A caller building the binding directly must supply non-null views
     * itself, since the annotations alone do not reject null at run time.
     */
    public ScreenCreateBackupBinding(@NonNull LinearLayout rootView, @NonNull ImageView createBackupBack, @NonNull TextView createBackupTitle, @NonNull TextView createBackupText, @NonNull TextView createBackupStatus, @NonNull MaterialCheckBox createBackupCheck, @NonNull MaterialButton createBackupContinue) {
        this.rootView = rootView;
        this.createBackupBack = createBackupBack;
        this.createBackupTitle = createBackupTitle;
        this.createBackupText = createBackupText;
        this.createBackupStatus = createBackupStatus;
        this.createBackupCheck = createBackupCheck;
        this.createBackupContinue = createBackupContinue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenCreateBackupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent false keeps the returned view as this layout's root, which bind needs.
        // parent, if given, still supplies layout parameters.
        View root = inflater.inflate(R.layout.screen_create_backup, parent, false);
        // True requires a non-null parent, since addView is then called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Takes a root inflated anywhere. For example, a root that lacks createBackupStatus throws
     * after the back, title and text lookups succeed.
     */
    @NonNull
    public static ScreenCreateBackupBinding bind(@NonNull View rootView) {
        ImageView createBackupBack = (ImageView) ViewFinder.find(R.id.createBackupBack, rootView);
        if (createBackupBack == null) {
            throw missing(rootView, R.id.createBackupBack);
        }
        TextView createBackupTitle = (TextView) ViewFinder.find(R.id.createBackupTitle, rootView);
        if (createBackupTitle == null) {
            throw missing(rootView, R.id.createBackupTitle);
        }
        TextView createBackupText = (TextView) ViewFinder.find(R.id.createBackupText, rootView);
        if (createBackupText == null) {
            throw missing(rootView, R.id.createBackupText);
        }
        TextView createBackupStatus = (TextView) ViewFinder.find(R.id.createBackupStatus, rootView);
        if (createBackupStatus == null) {
            throw missing(rootView, R.id.createBackupStatus);
        }
        MaterialCheckBox createBackupCheck = (MaterialCheckBox) ViewFinder.find(R.id.createBackupCheck, rootView);
        if (createBackupCheck == null) {
            throw missing(rootView, R.id.createBackupCheck);
        }
        MaterialButton createBackupContinue = (MaterialButton) ViewFinder.find(R.id.createBackupContinue, rootView);
        if (createBackupContinue == null) {
            throw missing(rootView, R.id.createBackupContinue);
        }
        // Arguments follow the constructor's order. createBackupTitle, createBackupText and
        // createBackupStatus share the TextView type, so a swap here would still compile.
        return new ScreenCreateBackupBinding((LinearLayout) rootView, createBackupBack, createBackupTitle, createBackupText, createBackupStatus, createBackupCheck, createBackupContinue);
    }

    /**
     * Returns the exception rather than throwing it; bind does the throwing. getResourceName gives
     * the message its package:id/entry name.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
