/*
 * Wraps an inflated item_image view so callers reach its parts through fields. bind casts the
 * given view and looks the image up by id beneath it, and getRoot hands back the same frame.
 */
package bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import io.noone.androidwallet.R;

/** Binding for item_image: a FrameLayout root holding one ImageView. */
public final class ItemImageBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ImageView image;

    public ItemImageBinding(@NonNull final FrameLayout root, @NonNull final ImageView image) {
        this.root = root;
        this.image = image;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static ItemImageBinding bind(@NonNull View view) {
        // The view passed must itself be the FrameLayout root, since the cast throws
        // ClassCastException for any other view type.
        return new ItemImageBinding((FrameLayout) view, (ImageView) view.findViewById(R.id.image));
    }
}
