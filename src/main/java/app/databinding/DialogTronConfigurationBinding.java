package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import io.noone.androidwallet.R;
import views.ViewFinder;

/**
 * View binding for layout dialog_tron_configuration: the close button, the wallet's
 * configuration switch and the confirm button.
 */
public final class DialogTronConfigurationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final SwitchCompat configurationSwitch;

    @NonNull
    public final Button confirmButton;

    private DialogTronConfigurationBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton,
                                                  @NonNull SwitchCompat configurationSwitch, @NonNull Button confirmButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.configurationSwitch = configurationSwitch;
        this.confirmButton = confirmButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTronConfigurationBinding bind(@NonNull View rootView) {
        int id = R.id.close_button;
        ImageView closeButton = (ImageView) ViewFinder.find(id, rootView);
        if (closeButton != null) {
            id = R.id.configuration_switch;
            SwitchCompat configurationSwitch = (SwitchCompat) ViewFinder.find(id, rootView);
            if (configurationSwitch != null) {
                id = R.id.confirm_button;
                Button confirmButton = (Button) ViewFinder.find(id, rootView);
                if (confirmButton != null) {
                    return new DialogTronConfigurationBinding((LinearLayout) rootView, closeButton,
                            configurationSwitch, confirmButton);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
