/*
 * Pushes false into the HistoryPm's filterInitializationRelay and then logs the new value under
 * the HistoryPm tag.
 */
package app.list;

import func.ThrowingRunnable;

import logging.AppLogger;

public final class ResetFilterRunnable implements ThrowingRunnable {
    public final HistoryPm historyPm;

    public ResetFilterRunnable(HistoryPm pmHistory) {
        this.historyPm = pmHistory;
    }

    @Override
    public final void run() {
        this.historyPm.filterInitializationRelay.accept(false);
        AppLogger.LOG.d("HistoryPm", "filterInitializationRelay = false");
    }
}
