package includes;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for an included layout that its host binding keeps whole: only the include's root is
 * held; the host's bind checks that the root exists before calling {@link #bind}.
 */
public final class IncludedDataBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    public IncludedDataBinding(@NonNull final View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludedDataBinding bind(@NonNull final View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new IncludedDataBinding(rootView);
    }
}
