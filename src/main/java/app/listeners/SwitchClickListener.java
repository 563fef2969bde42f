/*
 * Click listener shared by four screens, with kind choosing the action and the type of target.
 * Kind 0 selects line mode on the chart holder's callback, and kind 1 toggles the switch of a
 * wallet settings row. Kind 2 tells the security view model a toggle was clicked, and any other
 * kind calls the action holder's onActionClicked.
 */
package app.listeners;

import android.view.View;

import app.assetlist.ActionViewHolder;
import app.charts.ChartMode;
import app.security.ui.SecurityFragment;
import app.walletsettings.WalletSettingsAdapter;

public final class SwitchClickListener implements View.OnClickListener {
    
    public final int kind;
    
    public final Object target;
    
    public SwitchClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public void onClick(View v) {
        switch(kind) {
            case 0:
                AssetDetailAdapter.ChartViewHolder listener = (AssetDetailAdapter.ChartViewHolder) target;
                listener.callback.onModeSelected(ChartMode.Line.INSTANCE);
                break;
            case 1:
                WalletSettingsAdapter.SwitchViewHolder handler = (WalletSettingsAdapter.SwitchViewHolder) target;
                handler.binding.switchView.toggle();
                break;
            case 2:
                SecurityFragment fragment = (SecurityFragment) target;
                fragment.getViewModel().onToggleClicked();
                break;
            default:
                // Every kind other than 0, 1 and 2 expects an ActionViewHolder, so kind 9, for
                // example, also arrives here.
                ActionViewHolder viewHolder = (ActionViewHolder) target;
                viewHolder.callback.onActionClicked();
                break;
        }
    }
}
