/*
 * Holds a ConstraintLayout root and one TextView label in final fields set by the constructor,
 * mirroring SimpleTextBinding.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TextOnlyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView label;

    public TextOnlyBinding(
            @NonNull final ConstraintLayout rootView,
            @NonNull final TextView label) {
        // Both references are stored unchanged; nothing is looked up by id in this class.
        this.rootView = rootView;
        this.label = label;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
