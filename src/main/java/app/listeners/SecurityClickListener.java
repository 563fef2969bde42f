/*
 * Click listener shared by three screens, with kind choosing the action and the type of target.
 * Kind 0 selects candle mode on the chart holder's callback, kind 1 dismisses the info dialog, and
 * any other kind sends LimitsSettingsClick into the security view model's events. A target of the
 * wrong type for its kind makes onClick throw ClassCastException.
 */
package app.listeners;

import android.view.View;

import io.noone.androidwallet.ui.settings.security.SecurityViewModel;
import io.noone.singleactivity.ui.mvvm.BaseViewModel;

import app.charts.ChartMode;
import app.dialogs.InfoDialogFragment;
import app.events2.ScreenEvent;
import app.security.ui.SecurityFragment;

public final class SecurityClickListener implements View.OnClickListener {
    
    public final int kind;
    
    public final Object target;
    
    public SecurityClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public void onClick(View v) {
        switch (kind) {
        case 0:
            AssetDetailAdapter.ChartViewHolder listener = (AssetDetailAdapter.ChartViewHolder) target;
            listener.callback.onModeSelected(ChartMode.Candle.INSTANCE);
            break;
        case 1:
            InfoDialogFragment dlg = (InfoDialogFragment) target;
            dlg.dismiss();
            break;
        default:
            BaseViewModel model = (SecurityViewModel) ((SecurityFragment) target).getViewModel();
            ScreenEvent.LimitsSettingsClick loadState;
            // The shared INSTANCE is sent, so every click delivers the same event object.
            loadState = ScreenEvent.LimitsSettingsClick.INSTANCE;
            model.events.k(loadState);
            break;
        }
    }
}
