package messages

import android.os.Parcelable
import app.backup.BackupType
import app.pin.PinCaller
import app.wallet.model.PendingTransaction
import assets.Asset
import fragmentnav.TransactionMode
import navigation.NavigationMessage
import routing.ScreenRoute
import walletsetup.WalletSetupType
import wallet.Wallet

/**
 * The main screen's navigation messages: the screens send them, MainActivity opens the screen,
 * dialog or sheet each one names. Screen models that travel in a screen's arguments are
 * [Parcelable].
 */
sealed class MainMessage : NavigationMessage {

    object Back : MainMessage()

    /** A short pop-up at the top with the text [textRes] and, when given, the icon [iconRes]. */
    data class ShowPopUp(val textRes: Int, val iconRes: Int? = null) : MainMessage()

    /** The PIN screen for the app lock. */
    object ShowPinLock : MainMessage()

    object PopToRoot : MainMessage()

    data class ShowError(val throwable: Throwable) : MainMessage()

    data class ShowToast(val text: String) : MainMessage()

    /** Shares [text] with another app. */
    data class ShareText(val text: String) : MainMessage()

    object ShowInfoDialog : MainMessage()

    /** The QR scanner for a payment of the asset [target], on [network] when given. */
    data class OpenQrScanner(val target: String, val network: String?) : MainMessage()

    object Logout : MainMessage()

    /** Setting a new PIN, from the settings, from the strong-PIN prompt, or after checking the PIN. */
    sealed class ChangePin : MainMessage() {
        object FromSettings : ChangePin()
        object FromStrongPrompt : ChangePin()
        object FromPinCheck : ChangePin()
    }

    object SetPinFromHistory : MainMessage()

    /** [content] as a QR code under [title]. */
    data class OpenQrCode(val title: String, val content: String) : MainMessage()

    /** The wallet setup of [setupType], for the wallet [walletId] when it exists already. */
    data class OpenWalletSetup(val setupType: WalletSetupType, val walletId: String?) : MainMessage()

    object OpenWalletsSheet : MainMessage()

    data class OpenTransactionDetails(val transaction: Parcelable) : MainMessage()

    data class OpenWallet(val walletId: String) : MainMessage()

    object OpenAllPendingTransactions : MainMessage()

    object OpenDetectedPendingTransactions : MainMessage()

    data class ShowAssetInfo(val asset: Asset) : MainMessage()

    /** The PIN has been given to speed [transaction] up (CancelTransaction: to cancel it); the pending-transactions and price-alert screens take it. */
    data class SignTransaction(val transaction: PendingTransaction) : MainMessage()

    data class CancelTransaction(val transaction: PendingTransaction) : MainMessage()

    object OpenSupport : MainMessage()

    data class OpenCreateBackup(val backupType: BackupType, val mode: TransactionMode) : MainMessage()

    /** The status of the transaction [hash] of the asset [assetId]. */
    data class OpenTransactionStatus(val hash: String, val assetId: String, val mode: TransactionMode) : MainMessage()

    object OpenNotifications : MainMessage()

    data class OpenCoinDetails(val coin: Parcelable) : MainMessage()

    object OpenMarket : MainMessage()

    object OpenMarketSearch : MainMessage()

    object CloseNotifications : MainMessage()

    /** The wallets have been fetched by the screen [source]; that screen closes. */
    data class WalletsFetched(val source: Source) : MainMessage() {
        enum class Source { LOGIN, BACKUP_IMPORT, WALLET_SETUP }
    }

    data class EditPriceAlert(val coin: Parcelable, val alert: Parcelable, val cryptoEntity: Parcelable?) : MainMessage()

    data class CreatePriceAlert(val coin: Parcelable, val cryptoEntity: Parcelable?) : MainMessage()

    object OpenPriceAlerts : MainMessage()

    object OpenLimits : MainMessage()

    /** The PIN before a backup: for creating one when [canShowCreateBackupWalletFragment], else for the transaction PIN. */
    data class RequestPinForBackup(val canShowCreateBackupWalletFragment: Boolean) : MainMessage()

    object RequestPinForWalletSetup : MainMessage()

    /** The PIN before [then] (a pending transaction's SignTransaction or CancelTransaction), which is sent once it is right. */
    data class RequestPinForTransaction(val then: MainMessage) : MainMessage()

    /** The PIN has been entered for [caller]. */
    data class PinConfirmed(val caller: PinCaller) : MainMessage()

    object ActivatePin : MainMessage()

    data class ShowMnemonicWellDone(val mnemonicData: Parcelable) : MainMessage()

    object OpenAddToken : MainMessage()

    object OpenNotificationsFromMenu : MainMessage()

    /** The address book of the wallet [walletId]. */
    data class OpenAddressBook(val walletId: String) : MainMessage()

    object OpenHistory : MainMessage()

    data class OpenHistoryItem(val itemId: String) : MainMessage()

    object MnemonicWellDoneConfirmed : MainMessage()

    /** Back to Home, where the wallet tab starts a send. */
    object StartSend : MainMessage()

    /** A step of the multi-signature setup: [action], with the wallet [id] and its [backup]. */
    data class MultiSignAction(val action: Action, val backup: String?, val id: String?) : MainMessage() {
        enum class Action { IMPORT_BACKUP, OPEN, BACK, SELF_CUSTODY, COMPLETED, FAILED, OPEN_EXISTING }
    }

    /** The history filter, starting from [initialFilterState], opened from [entryPointHistoryScreen]. */
    data class OpenHistoryFilter(
        val initialFilterState: Parcelable,
        val entryPointHistoryScreen: HistoryScreen
    ) : MainMessage() {
        enum class HistoryScreen { HISTORY, ASSET, WALLET }
    }

    /** [wallet] has been chosen in the wallets sheet, for the wallet screen or the wallet setup. */
    data class WalletSelected(val target: Target, val wallet: Wallet) : MainMessage()

    data class AssetSelected(val target: Target, val asset: Asset) : MainMessage()

    /** Who a wallet or asset chosen in the sheet is for. */
    enum class Target { WALLET, WALLET_SETUP }

    /** The PIN before the backup [backupType] (null: the backup screen decides). */
    data class OpenBackupPin(val backupType: BackupType?) : MainMessage()

    data class OpenUrl(val url: String) : MainMessage()

    object RequestBluetoothPermission : MainMessage()

    object Ignored : MainMessage()

    object OpenNotificationSettings : MainMessage()

    object OpenAppSettings : MainMessage()

    object CloseWalletSetup : MainMessage()

    object WalletBackedUp : MainMessage()

    /** The contacts screen for the send asking for an address: a contact tapped is handed back under [resultKey]. */
    data class OpenContacts(val resultKey: String) : MainMessage()

    /** The confirmation of a checked send ([screen]) in the transferring-transaction sheet. */
    data class OpenSendConfirm(val screen: androidx.fragment.app.Fragment) : MainMessage()

    /** The fee screen ([screen]) of a send. */
    data class OpenFee(val screen: androidx.fragment.app.Fragment) : MainMessage()

    /** The wallets selector of [type]: what it lists and for whom the pick is. */
    data class OpenWalletsSelector(val type: selection.SelectorType) : MainMessage()

    /** [route] in the first bottom sheet. */
    data class OpenRoute(val route: ScreenRoute) : MainMessage()

    data class OpenTronWallet(val tronWallet: Parcelable) : MainMessage()

    data class OpenAsset(val assetId: String) : MainMessage()

    object OpenHomeAsRoot : MainMessage()

    object OpenWelcomeAsRoot : MainMessage()

    object OpenBackupMain : MainMessage()

    object ShowRateDialog : MainMessage()

    /** Whether the first bottom sheet can be dragged. */
    data class UpdateFirstSheet(val parameter: Boolean) : MainMessage()

    data class OpenAddCustomToken(
        val name: String,
        val contractAddress: String,
        val coinPrefix: String,
        val coinColor: Int,
        val decimalCount: Int
    ) : MainMessage()

    data class ShowAssetOptions(val asset: Asset) : MainMessage()

    object OpenReferral : MainMessage()

    object OpenMainScreenPin : MainMessage()
}
