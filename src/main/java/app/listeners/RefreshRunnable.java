/*
 * Runnable whose kind chooses the work. Kind 0 refreshes the chart holder's refresh layout, and
 * any other kind passes target to CalendarView.s0. target must have the type its kind expects, or
 * run throws ClassCastException.
 */
package app.listeners;

import com.kizitonwose.calendarview.CalendarView;

public final class RefreshRunnable implements Runnable {
    
    public final Object target;
    
    public final int kind;
    
    public RefreshRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public void run() {
        switch(kind) {
            case 0:
                AssetDetailAdapter.ChartViewHolder controller;
                controller = (AssetDetailAdapter.ChartViewHolder) target;
                controller.binding.refreshLayout.refresh();
                break;
            default:
                CalendarView.s0((CalendarView) target);
                break;
        }
    }
}
