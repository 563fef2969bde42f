package messages

import android.os.Parcelable
import app.backup.BackupType
import kotlinx.parcelize.Parcelize
import navigation.NavigationMessage
import walletsetup.WalletSetupType

/** Opens a sheet screen, or closes the top sheet with a result for the screen that opened it. */
sealed class SheetMessage : NavigationMessage {

    /** Opens a sheet in the first bottom sheet, or in the second when [inSecondSheet]. */
    sealed class Open(val inSecondSheet: Boolean) : SheetMessage() {

        class Warning(val warning: Content, inSecondSheet: Boolean = false) : Open(inSecondSheet)

        class Info(inSecondSheet: Boolean = false) : Open(inSecondSheet)
    }

    /** What a warning sheet says. */
    @Parcelize
    data class Content(val title: String, val text: String) : Parcelable

    sealed class Close : SheetMessage() {

        /** The wallet type chosen for the backup, for the wallet setup. */
        data class ChooseWalletType(val walletType: WalletSetupType) : Close()

        /** Whether the backup has been configured, for the receive sheet. */
        data class BackupConfigured(val result: Boolean) : Close()

        /** The backup type chosen, for the backup sheet. */
        data class CreateBackup(val backupType: BackupType) : Close()
    }
}
