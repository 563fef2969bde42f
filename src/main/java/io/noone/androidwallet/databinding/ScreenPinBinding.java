/*
 * Binds the PIN screen's views, together with the bindings of its five included sub-layouts, to
 * final fields. inflate creates the tree, and bind finds each id under the root. For each include,
 * bind passes the found view to that sub-layout's own bind, and whatever that call throws
 * propagates unchanged. The constructor only stores what bind produced, and getRoot returns the
 * LinearLayout root.
 */
package io.noone.androidwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import io.noone.androidwallet.R;
import views.ViewFinder;

/**
 * View binding for layout screen_pin: the PIN screen: the header with its logout text, title, subtitle, the PIN field row, the error banner and footer text, the keypad, backspace and confirm, the primary button and the logout button.
 */
public final class ScreenPinBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ViewPinHeaderBinding header;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView tvPasscodeOption;

    @NonNull
    public final ViewPinSearchBarBinding searchBar;

    @NonNull
    public final ViewPinErrorBannerBinding errorBanner;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final ImageView backspaceButton;

    @NonNull
    public final MaterialButton confirmPinButton;

    @NonNull
    public final ViewPinKeypadBinding footerPanel;

    @NonNull
    public final ViewPinPrimaryButtonBinding primaryButton;

    @NonNull
    public final MaterialButton btLogout;

    /**
     * Plain assignment with no checks. The five binding parameters must already be bound to views
     * inside rootView, because nothing here ties them to it.
     */
    public ScreenPinBinding(@NonNull LinearLayout rootView, @NonNull ViewPinHeaderBinding header, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView tvPasscodeOption, @NonNull ViewPinSearchBarBinding searchBar, @NonNull ViewPinErrorBannerBinding errorBanner, @NonNull TextView footerText, @NonNull ImageView backspaceButton, @NonNull MaterialButton confirmPinButton, @NonNull ViewPinKeypadBinding footerPanel, @NonNull ViewPinPrimaryButtonBinding primaryButton, @NonNull MaterialButton btLogout) {
        this.rootView = rootView;
        this.header = header;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.tvPasscodeOption = tvPasscodeOption;
        this.searchBar = searchBar;
        this.errorBanner = errorBanner;
        this.footerText = footerText;
        this.backspaceButton = backspaceButton;
        this.confirmPinButton = confirmPinButton;
        this.footerPanel = footerPanel;
        this.primaryButton = primaryButton;
        this.btLogout = btLogout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience overload for a screen that is not inside a container: with a null parent the
     * inflater has no container to take layout parameters from, and attaching is left to the
     * caller.
     */
    @NonNull
    public static ScreenPinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot stays false so the returned view is the layout root that bind casts; attaching,
     * if asked for, happens through addView.
     */
    @NonNull
    public static ScreenPinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.screen_pin, parent, false);
        // parent must be non-null whenever attachToParent is true, or this line throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the views in field order and fails on the first absent one, so a layout missing
     * several ids reports only the earliest.
     */
    @NonNull
    public static ScreenPinBinding bind(@NonNull View rootView) {
        // Included layouts are found as plain View and null-checked here before they are wrapped.
        // A missing include is therefore reported under this layout's id and does not fail inside
        // the sub-binding.
        View headerView = ViewFinder.find(R.id.header, rootView);
        if (headerView == null) {
            throw missing(rootView, R.id.header);
        }
        ViewPinHeaderBinding header = ViewPinHeaderBinding.bind(headerView);
        TextView titleText = (TextView) ViewFinder.find(R.id.titleText, rootView);
        if (titleText == null) {
            throw missing(rootView, R.id.titleText);
        }
        TextView subtitleText = (TextView) ViewFinder.find(R.id.subtitleText, rootView);
        if (subtitleText == null) {
            throw missing(rootView, R.id.subtitleText);
        }
        TextView tvPasscodeOption = (TextView) ViewFinder.find(R.id.tvPasscodeOption, rootView);
        if (tvPasscodeOption == null) {
            throw missing(rootView, R.id.tvPasscodeOption);
        }
        View searchBarView = ViewFinder.find(R.id.searchBar, rootView);
        if (searchBarView == null) {
            throw missing(rootView, R.id.searchBar);
        }
        ViewPinSearchBarBinding searchBar = ViewPinSearchBarBinding.bind(searchBarView);
        View errorBannerView = ViewFinder.find(R.id.errorBanner, rootView);
        if (errorBannerView == null) {
            throw missing(rootView, R.id.errorBanner);
        }
        ViewPinErrorBannerBinding errorBanner = ViewPinErrorBannerBinding.bind(errorBannerView);
        TextView footerText = (TextView) ViewFinder.find(R.id.footerText, rootView);
        if (footerText == null) {
            throw missing(rootView, R.id.footerText);
        }
        ImageView backspaceButton = (ImageView) ViewFinder.find(R.id.backspaceButton, rootView);
        if (backspaceButton == null) {
            throw missing(rootView, R.id.backspaceButton);
        }
        MaterialButton confirmPinButton = (MaterialButton) ViewFinder.find(R.id.confirmPinButton, rootView);
        if (confirmPinButton == null) {
            throw missing(rootView, R.id.confirmPinButton);
        }
        // The field takes its name from the include's id, footerPanel, while its type is the
        // keypad binding.
        View footerPanelView = ViewFinder.find(R.id.footerPanel, rootView);
        if (footerPanelView == null) {
            throw missing(rootView, R.id.footerPanel);
        }
        ViewPinKeypadBinding footerPanel = ViewPinKeypadBinding.bind(footerPanelView);
        View primaryButtonView = ViewFinder.find(R.id.primaryButton, rootView);
        if (primaryButtonView == null) {
            throw missing(rootView, R.id.primaryButton);
        }
        ViewPinPrimaryButtonBinding primaryButton = ViewPinPrimaryButtonBinding.bind(primaryButtonView);
        // Last lookup: only when btLogout is found are all twelve children known and the root is
        // cast below, and a non-LinearLayout root throws ClassCastException.
        MaterialButton btLogout = (MaterialButton) ViewFinder.find(R.id.btLogout, rootView);
        if (btLogout == null) {
            throw missing(rootView, R.id.btLogout);
        }
        return new ScreenPinBinding((LinearLayout) rootView, header, titleText, subtitleText, tvPasscodeOption, searchBar, errorBanner, footerText, backspaceButton, confirmPinButton, footerPanel, primaryButton, btLogout);
    }

    /**
     * Builds the exception for callers to throw; getResourceName turns the integer id into a
     * readable package:id/entry name for the message.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
