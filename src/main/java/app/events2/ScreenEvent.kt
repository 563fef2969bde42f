package app.events2

import java.math.BigDecimal

/**
 * An event a screen sends to its host: a navigation request, a message to show or a user choice.
 * Subclasses that carry nothing are objects, compared by identity; the others are data classes.
 * Where a payload's type belongs to the sending feature, the event takes it as a type parameter.
 */
open class ScreenEvent {

    // ------------------------------------------------------------ navigation

    object BackClick : ScreenEvent()

    object AvatarClick : ScreenEvent()

    object AlertsClick : ScreenEvent()

    object StatisticClick : ScreenEvent()

    object AddWallets : ScreenEvent()

    object DetectedWallets : ScreenEvent()

    object Lock2 : ScreenEvent()

    object BackupSettings : ScreenEvent()

    object LimitsSettingsClick : ScreenEvent()

    object CheckPinForLimits : ScreenEvent()

    object LoginImportChosen : ScreenEvent()

    object NotificationsOpened : ScreenEvent()

    object OtherOpened : ScreenEvent()

    object AboutOpened : ScreenEvent()

    object DeleteOpened : ScreenEvent()

    object RateOpened : ScreenEvent()

    object BugReportOpened : ScreenEvent()

    object ShowLogoutDialog : ScreenEvent()

    object UseMnemonicForBackupImport : ScreenEvent()

    object ConfirmBackupOkayClick : ScreenEvent()

    object BackupAlertProceed : ScreenEvent()

    object BackupAlertSkipped : ScreenEvent()

    /** Opens sending of the asset [id], to [address] when one is given. */
    data class SendClicked(val id: String?, val address: String? = null) : ScreenEvent()

    /** Opens receiving of the asset [id], for [address] when one is given. */
    data class ReceiveClicked(val id: String?, val address: String? = null) : ScreenEvent()

    data class AssetIdSelected(val assetId: String) : ScreenEvent()

    data class AssetSelected<A>(val asset: A) : ScreenEvent()

    data class AssetViewOpened<A>(val asset: A) : ScreenEvent()

    data class AssetViewClosed<A>(val asset: A) : ScreenEvent()

    data class AssetBuilderSelected<S, M>(val source: S, val coin: M) : ScreenEvent()

    data class ShowDetails<T>(val target: T) : ScreenEvent()

    data class TransactionClick<T>(val items: T) : ScreenEvent()

    data class UrlOpened(val url: String) : ScreenEvent()

    data class ChangePinClick(val passwordSet: Boolean) : ScreenEvent()

    data class BackupStatusLoaded<S>(val status: S) : ScreenEvent()

    data class BackupTypeChosen<T>(val type: T) : ScreenEvent()

    data class BuilderOpened<B>(val builder: B) : ScreenEvent()

    data class FilterTabOpened<T>(val tab: T) : ScreenEvent()

    data class FlowRouted<F, R>(val flow: F, val repository: R) : ScreenEvent()

    data class TransactionTypeSelected<S, T>(val source: S, val type: T, val add: Boolean) : ScreenEvent()

    data class PriceAlertEdit<B, A, S>(val builderType: B, val alert: A, val asset: S) : ScreenEvent()

    data class AlertChanged<C, R>(val changeType: C, val repository: R) : ScreenEvent()

    /** A deep link asks to send the asset [assetKey] to [address]; [confirmed] once the user agreed. */
    data class AddHashRequest(val assetKey: String?, val address: String?, val confirmed: Boolean = false) : ScreenEvent()

    /** A transfer ready to be signed once the PIN is checked. */
    data class SendTransactionRequest(
        val assetId: String,
        val amount: BigDecimal,
        val address: String,
        val fee: BigDecimal,
        val gasLimit: Long?
    ) : ScreenEvent()

    // ------------------------------------------------------------ messages and input

    /** Shows [text], or nothing when null. */
    data class MessageShown(val text: String?) : ScreenEvent()

    /** Shows a message: the text, or the string resource [textRes] when there is no text. */
    data class ShowMessage(val text: String?, val textRes: Int) : ScreenEvent() {
        constructor(text: String) : this(text, 0)
        constructor(textRes: Int) : this(null, textRes)
    }

    data class TextEntered(val text: String) : ScreenEvent()

    data class TextChanged(val text: String) : ScreenEvent()

    data class ToggleEvent(val enabled: Boolean) : ScreenEvent()

    data class IconValue(val textRes: Int) : ScreenEvent()

    // ------------------------------------------------------------ groups

    open class Error : ScreenEvent() {
        object RetryLimitReached : Error()
    }

    open class WalletCreateEvent : ScreenEvent() {
        object ImportGoogleBackup : WalletCreateEvent()

        object CreateBackup : WalletCreateEvent()
    }
}
