package badges

import app.home.ui.MainPm
import home.AppSettingsInteractor
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function6
import wallet.Wallet

/** The home feed's badges: unread messages, a backup to make, a PIN to set. */
data class BadgeState(val hasUnread: Boolean, val needsBackup: Boolean, val needsPin: Boolean)

/**
 * Combines the badge sources: unread notifications (a Unit before the first count), unread alert
 * messages, the backup flag, the wallets, the balance alerts and the PIN flag. A backup or PIN is
 * asked for only once there are wallets to protect.
 */
class BadgeStateCombiner(val settings: AppSettingsInteractor, val id: Int) :
    Function6<Any, Int, Boolean, List<Wallet>, List<String>, Boolean, BadgeState> {
    override fun apply(
        unread: Any,
        messages: Int,
        backedUp: Boolean,
        wallets: List<Wallet>,
        balanceAlerts: List<String>,
        pinEnabled: Boolean
    ): BadgeState = BadgeState(
        hasUnread = (unread as? Int ?: 0) > 0 || messages > 0,
        needsBackup = wallets.isNotEmpty() && !backedUp,
        needsPin = wallets.isNotEmpty() && !pinEnabled
    )
}

/**
 * The notifications banner tapped: PermissionsConsumer asks the view to request the permission
 * when it is not granted yet.
 */
class PermissionRequestHandler(val pm: MainPm, val id: Int) : (Observable<Unit>) -> Observable<*> {
    override fun invoke(clicks: Observable<Unit>): Observable<*> =
        clicks.map { pm.notificationPermission.value?.isPermissionGranted != true }
            .doOnNext(app.home.ui.PermissionsConsumer(pm))
}
