package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

/**
 * View binding that keeps only its root; the two buttons and the label are taken but not kept.
 */
public final class ButtonPairBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    /**
     * Callers needing either button or the label must find it from root, since none of the three
     * is stored.
     */
    public ButtonPairBinding(ConstraintLayout root, MaterialButton button, MaterialButton secondaryButton, TextView label) {
        this.rootLayout = root;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
