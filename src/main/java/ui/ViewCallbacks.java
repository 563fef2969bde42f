package ui;

import app.alerts.AlertItem;

/**
 * View events for alert items: add, remove, show, hide, tick, enable.
 */
public interface ViewCallbacks {
    void onAdd(AlertItem alertItem);

    void onHide();

    void onRemove(AlertItem alertItem);

    void onShow();

    void onTick();

    void setEnabled(boolean z);
}
