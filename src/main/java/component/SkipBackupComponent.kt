package component

import app.talrelix.TalreLixDialog
import app.talrelix.TalreLixPresenter

/** The skip-backup dialog's graph: its presenter, which needs nothing from the app. */
class SkipBackupComponent {

    fun inject(dialog: TalreLixDialog) {
        dialog.talreLixPm = TalreLixPresenter()
    }
}
