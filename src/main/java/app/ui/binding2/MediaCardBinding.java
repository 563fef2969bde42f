/*
 * Holds a card's views, a MaterialButton, a close ImageButton, two images, several text views, a
 * TextViewChainTextAndTikerWithEllipsize and a nested IncludedDataBinding, fixed at construction
 * and read through public fields.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import includes.IncludedDataBinding;
import io.noone.ui_components.ui.TextViewChainTextAndTikerWithEllipsize;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a card with buttons, images, texts and a nested {@link IncludedDataBinding}.
 */
public final class MediaCardBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final MaterialButton button;
    public final ImageButton closeButton;
    public final ImageView icon;
    public final ImageView thumbnail;
    public final TextView title;
    public final TextView subtitle;
    public final TextViewChainTextAndTikerWithEllipsize ellipsizingText;
    public final TextView caption;
    public final IncludedDataBinding includedBinding;

    /**
     * Ten references are stored in parameter order with no checks; icon and thumbnail are both
     * ImageView and title, subtitle and caption are all TextView, so reordered arguments still
     * compile but fill the wrong fields.
     */
    public MediaCardBinding(ConstraintLayout root, MaterialButton button, ImageButton closeButton, ImageView icon, ImageView thumbnail, TextView title, TextView subtitle, TextViewChainTextAndTikerWithEllipsize ellipsizingText, TextView caption, IncludedDataBinding includedBinding) {
        this.rootLayout = root;
        this.button = button;
        this.closeButton = closeButton;
        this.icon = icon;
        this.thumbnail = thumbnail;
        this.title = title;
        this.subtitle = subtitle;
        this.ellipsizingText = ellipsizingText;
        this.caption = caption;
        this.includedBinding = includedBinding;
    }

    /**
     * The root is returned as a plain View per ViewBinding; use rootLayout for ConstraintLayout
     * methods.
     */
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
