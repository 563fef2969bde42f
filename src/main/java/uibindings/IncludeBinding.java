/*
 * Binds an included block to its one required button. bind searches the children of rootView for
 * R.id.button through ViewFinder and wraps the root and the button in the binding; getRoot returns
 * that root.
 */
package uibindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import io.noone.androidwallet.R;
import views.ViewFinder;

/** Binding for an included block holding one button (include_send_button). */
public final class IncludeBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final MaterialButton button;

    public IncludeBinding(@NonNull View rootView, @NonNull MaterialButton button) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeBinding bind(@NonNull View rootView) {
        // Only the children of rootView are searched, so a root that is itself the button isn't
        // found; then bind throws with the id's resource name.
        MaterialButton button = (MaterialButton) ViewFinder.INSTANCE.findChild(R.id.button, rootView);
        if (button == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.button));
        }
        return new IncludeBinding(rootView, button);
    }
}
