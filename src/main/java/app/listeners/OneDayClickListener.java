/*
 * Click listener for a chart view holder. Each click reports Period.ONE_DAY to the holder's
 * callback, whatever view was clicked.
 */
package app.listeners;

import android.view.View;

import app.core.Period;

public final class OneDayClickListener implements View.OnClickListener {
    
    public final AssetDetailAdapter.ChartViewHolder owner;
    
    public OneDayClickListener(AssetDetailAdapter.ChartViewHolder owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
        owner.callback.onPeriodSelected(Period.ONE_DAY);
    }
}
