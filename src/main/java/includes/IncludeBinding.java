package includes;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for an included layout that its host binding keeps whole: only the include's root is
 * held; the host's bind checks that the root exists before calling {@link #bind}.
 */
public final class IncludeBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    public IncludeBinding(@NonNull final View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeBinding bind(@NonNull final View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new IncludeBinding(rootView);
    }
}
