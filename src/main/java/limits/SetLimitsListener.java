/*
 * Callback fired with a SetLimitsViewModel once limits are set, plus a nested provider that
 * creates listener instances.
 */
package limits;

import io.noone.androidwallet.ui.settings.limits.limitsset.SetLimitsViewModel;

public interface SetLimitsListener {

    public interface SetLimitsListenerProvider {
        SetLimitsListener createListener();
    }

    void onLimitsSet(SetLimitsViewModel setLimitsViewModel);
}
