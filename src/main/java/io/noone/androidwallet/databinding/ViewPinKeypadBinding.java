/*
 * Gives callers the keypad's two image buttons, leftButton and backspaceKey, found once by id
 * under a ConstraintLayout root; this binding holds no other key. bind searches for leftButton
 * before backspaceKey and throws a NullPointerException naming the first one missing. It casts the
 * root only when both exist.
 */
package io.noone.androidwallet.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import io.noone.androidwallet.R;
import views.ViewFinder;

/**
 * View binding for layout view_pin_keypad: the PIN keypad: its digit keys (the TextView children, 0 to 9 in layout order), the biometric button and backspace.
 */
public final class ViewPinKeypadBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView leftButton;

    @NonNull
    public final ImageView backspaceKey;

    /**
     * Public, so the binding can also be built from views a caller already has, with no search.
     */
    public ViewPinKeypadBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView leftButton, @NonNull ImageView backspaceKey) {
        this.rootView = rootView;
        this.leftButton = leftButton;
        this.backspaceKey = backspaceKey;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPinKeypadBinding bind(@NonNull View rootView) {
        ImageView leftButton = (ImageView) ViewFinder.find(R.id.leftButton, rootView);
        if (leftButton == null) {
            throw missing(rootView, R.id.leftButton);
        }
        ImageView backspaceKey = (ImageView) ViewFinder.find(R.id.backspaceKey, rootView);
        if (backspaceKey == null) {
            throw missing(rootView, R.id.backspaceKey);
        }
        return new ViewPinKeypadBinding((ConstraintLayout) rootView, leftButton, backspaceKey);
    }

    /**
     * Returned rather than thrown, so each check in bind reads as a single throw statement.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
