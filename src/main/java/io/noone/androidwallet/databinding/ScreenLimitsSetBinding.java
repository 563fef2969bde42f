/*
 * Holds the views of the screen_limits_set layout: a close ImageView, a save MaterialButton, and a
 * TextInputEditText with its TextInputLayout. There is no inflate or bind here. Instances come
 * only from the public constructor, which stores the given views unchecked, and getRoot returns
 * the ConstraintLayout passed in.
 */
package io.noone.androidwallet.databinding;

import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding for layout screen_limits_set, the set-limits sheet: its close button, the limit's field (in the
 * selected fiat currency) and Save. app.settings.limits.BindingInflater binds it.
 */
public final class ScreenLimitsSetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final MaterialButton btnSave;

    @NonNull
    public final TextInputEditText etLimit;

    @NonNull
    public final TextInputLayout tilLimit;

    /**
     * Nothing here checks that the views are non-null or that they belong to rootView's tree; the
     * caller must guarantee both.
     */
    public ScreenLimitsSetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose, @NonNull MaterialButton btnSave, @NonNull TextInputEditText etLimit, @NonNull TextInputLayout tilLimit) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.btnSave = btnSave;
        this.etLimit = etLimit;
        this.tilLimit = tilLimit;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
