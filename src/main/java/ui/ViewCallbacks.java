package ui;

import domain.StatisticsPeriod;

/**
 * View events of the statistics list: a period added or removed, the set-limit button (show), the portfolio total (hide), a refresh (tick), scrolling held (enable).
 */
public interface ViewCallbacks {
    void onAdd(StatisticsPeriod period);

    void onHide();

    void onRemove(StatisticsPeriod period);

    void onShow();

    void onTick();

    void setEnabled(boolean z);
}
