package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for a label row; the second TextView is taken but not kept.
 */
public final class LabelRowBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final TextView label;

    /**
     * labelSpare is not stored, so nothing reachable from this binding refers to it.
     */
    public LabelRowBinding(ConstraintLayout root, TextView label, TextView labelSpare) {
        this.rootLayout = root;
        this.label = label;
    }

    /**
     * Returns the root view given at construction.
     */
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
