package main

import android.content.Intent
import android.net.Uri
import base.BasePresenter
import flow.FlowUseCase
import fragmentnav.TransactionMode
import io.reactivex.rxjava3.core.Observable
import lock.LockEvent
import locking.AppLockingManager
import messages.MainMessage
import messages.ReceiveMessage
import messages.TradeMessage
import messages.WalletConnectMessage
import navigation.NavigationMessage
import usecase.DeviceIdUseCase

/**
 * The main screen's presenter: it locks the app (the PIN screen) when it comes back after being
 * hidden, and turns the deep links and notification taps the activity forwards into navigation
 * messages.
 */
class MainPm(
    val deviceIdUseCase: DeviceIdUseCase,
    val mainRepository: MainRepository,
    val backupRepository: BackupRepository,
    val flowUseCase: FlowUseCase,
    val appLockingManager: AppLockingManager
) : BasePresenter() {

    /** A deep link, WalletConnect link or notification tap to open. */
    val intentAction = action<Intent> { intents ->
        intents.concatMap { intent -> Observable.fromIterable(listOfNotNull(messageFor(intent))) }
            .doOnNext { navigationMessages.accept(it) }
    }

    /** The saved state asks for the lock: the app is locked at once. */
    val lockRequiredAction = action<Unit> { requests -> requests.doOnNext { lock() } }

    /** The app went out of sight on a screen that locks: it is locked when it is shown again. */
    val appHiddenAction = action<Unit> { events ->
        events.doOnNext { appLockingManager.onEvent(LockEvent.AppHidden) }
    }

    override fun onBind() {
        if (appLockingManager.isLockRequired() && !appLockingManager.isLocked()) lock()
    }

    private fun lock() {
        appLockingManager.onEvent(LockEvent.Locked)
        navigationMessages.accept(MainMessage.ShowPinLock)
    }

    /**
     * The screen an intent opens: a WalletConnect link pairs; a deep link opens its target
     * (asset/ID, swap, buy, receive, send, transaction/ASSET_ID/HASH, referral, wc?uri=URI); a
     * notification tap without a link opens the notifications. Null for anything else.
     */
    private fun messageFor(intent: Intent): NavigationMessage? {
        val uri = intent.data
        if (uri == null) {
            return if (intent.getBooleanExtra(EXTRA_FROM_FCM, false)) MainMessage.OpenNotifications else null
        }
        if (!intent.getBooleanExtra(EXTRA_DEEP_LINK, false)) return null
        if (uri.scheme == WALLET_CONNECT_SCHEME) return WalletConnectMessage.Pair(uri.toString())
        val segments = listOfNotNull(uri.host) + uri.pathSegments
        return when (segments.firstOrNull()) {
            "asset" -> segments.getOrNull(1)?.let { MainMessage.OpenAsset(it) }
            "swap" -> TradeMessage.OpenExchange
            "buy" -> TradeMessage.OpenBuy
            "receive" -> ReceiveMessage.OpenReceiveSheet
            "send" -> MainMessage.StartSend
            "transaction" -> {
                val assetId = segments.getOrNull(1)
                val hash = segments.getOrNull(2)
                if (assetId != null && hash != null) {
                    MainMessage.OpenTransactionStatus(hash, assetId, TransactionMode.REPLACE)
                } else null
            }
            "referral" -> MainMessage.OpenReferral
            "wc" -> uri.queryParameter("uri")?.let { WalletConnectMessage.Pair(it) }
            else -> null
        }
    }

    private fun Uri.queryParameter(name: String): String? =
        if (isHierarchical) getQueryParameter(name) else null

    companion object {
        /** Set by the activity on an intent whose data has the app's deep-link or WalletConnect scheme. */
        const val EXTRA_DEEP_LINK = "deeplink_with_scheme"

        /** Set on the intents of push notifications. */
        const val EXTRA_FROM_FCM = "from_fcm_service"

        /** The scheme of WalletConnect pairing URIs. */
        const val WALLET_CONNECT_SCHEME = "wc"
    }
}
