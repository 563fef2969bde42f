/*
 * Groups the onboarding screen's root, its button and the binding of its included layout. There is
 * no inflate or bind here, so the caller builds each part before constructing it.
 */
package databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import widgets.IncludeBinding;

/**
 * View binding for wallet_paper_screen_onboarding.xml (bound by OnboardingFragment.OnboardingBinder):
 * the screen's button and its title.
 */
public final class WalletPaperScreenOnboardingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final MaterialButton button;
    @NonNull
    public final IncludeBinding include;

    /**
     * The caller must already have located the button and built the IncludeBinding for the
     * included layout.
     */
    public WalletPaperScreenOnboardingBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton button,
            @NonNull IncludeBinding include) {
        this.rootView = rootView;
        this.button = button;
        this.include = include;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
