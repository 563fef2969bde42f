package app.ui.binding2;

import android.view.View;
import android.widget.ImageButton;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.noone.androidwallet.R;

/**
 * View binding for the QR scanner screen: the camera preview, the frame a code must be inside, and
 * the buttons to close the screen or scan a code from a picture.
 */
public final class ScreenQrScannerBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final PreviewView previewView;
    public final View frameOverlay;
    public final ImageButton closeButton;
    public final ImageButton galleryButton;

    /**
     * Stores the views as given, without null checks.
     */
    public ScreenQrScannerBinding(ConstraintLayout root, PreviewView previewView, View frameOverlay, ImageButton closeButton, ImageButton galleryButton) {
        this.rootLayout = root;
        this.previewView = previewView;
        this.frameOverlay = frameOverlay;
        this.closeButton = closeButton;
        this.galleryButton = galleryButton;
    }

    /**
     * Binds the views of layout screen_qr_scanner under [root]; throws naming the first missing one.
     */
    public static ScreenQrScannerBinding bind(View root) {
        int id = R.id.qr_preview;
        PreviewView previewView = ViewBindings.findChildViewById(root, id);
        if (previewView != null) {
            id = R.id.qr_frame;
            View frameOverlay = ViewBindings.findChildViewById(root, id);
            if (frameOverlay != null) {
                id = R.id.qr_close;
                ImageButton closeButton = ViewBindings.findChildViewById(root, id);
                if (closeButton != null) {
                    id = R.id.qr_gallery;
                    ImageButton galleryButton = ViewBindings.findChildViewById(root, id);
                    if (galleryButton != null) {
                        return new ScreenQrScannerBinding((ConstraintLayout) root, previewView, frameOverlay, closeButton, galleryButton);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }

    /**
     * Returns the root view given at construction.
     */
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
