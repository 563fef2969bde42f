/*
 * On each backup button click, tracks home_click_backup, then hands the presenter's
 * navigationCommand and a BackupTypeChosen event for BACKUP_MAIN to Qp.i_2.c.
 */
package app.home.ui

import app.events2.ScreenEvent
import app.alerts.AnalyticsEvent
import app.backup.BackupType
import io.reactivex.rxjava3.functions.Consumer

class HomeBackupClickConsumer(val presenter: MainPm) : Consumer<Unit> {
    override fun accept(unit: Unit) {
        presenter.analytics.tracker.track(AnalyticsEvent("home_click_backup"))
        Qp.i_2.c(presenter.navigationCommand, ScreenEvent.BackupTypeChosen(BackupType.BACKUP_MAIN))
    }
}
