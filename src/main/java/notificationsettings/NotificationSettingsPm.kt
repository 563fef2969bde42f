/*
 * Loads the alert flags once on create, for the wallet id that walletId gives, and holds them in
 * flags. Each switch action copies the current flags with one field changed and passes the copy to
 * send. send skips unchanged flags, reports progress while the change goes out, and stores the new
 * flags only on success. Until the first load succeeds, flags has no value and toggles are
 * dropped.
 */
package notificationsettings

import app.alerts.ConfigFlags
import app.alerts.data.ConfigRepository
import app.alerts.data.ConfigSendMapper
import app.alerts.data.fetchConfigCoroutine
import base.BasePresenter
import device.DeviceGateway
import io.noone.androidwallet.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.rx3.rxSingle
import logging.AppLogger
import messages.MainMessage

/**
 * The notification settings: whether the system lets the app notify, and which alerts push a
 * message (transactions, purchases, exchanges). The flags are read from the config server and each
 * change is sent there ([ConfigSendMapper]); on an error the switches go back to the server's flags.
 */
class NotificationSettingsPm(
    private val deviceGateway: DeviceGateway,
    private val configRepository: ConfigRepository,
    private val walletId: Single<String>
) : BasePresenter() {

    /**
     * Read once when the presenter is created and again in onStart.
     */
    val systemEnabled = state(deviceGateway.areNotificationsEnabled())
    val flags = state<ConfigFlags>()
    val inProgress = state(false)
    val errorMessage = command<Int>()

    val transactionToggled = action<Boolean>()
    val purchaseToggled = action<Boolean>()
    val exchangeToggled = action<Boolean>()
    val openSystemSettings = action<Unit>()
    val backAction = action<Unit>()

    override fun onCreate() {
        // A failed load is logged and shown as an error, and flags stays without a value.
        disposables.add(
            walletId.flatMap { id -> rxSingle { configRepository.fetchConfigCoroutine(id).alertFlags } }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ flags.accept(it) }, {
                    AppLogger.e(it)
                    errorMessage.accept(R.string.settings_notifications_failed)
                })
        )
        // flags.value?.let drops a toggle made before the flags have arrived.
        disposables.add(transactionToggled.subscribe { on -> flags.value?.let { send(it.copy(transaction = on)) } })
        disposables.add(purchaseToggled.subscribe { on -> flags.value?.let { send(it.copy(purchase = on)) } })
        disposables.add(exchangeToggled.subscribe { on -> flags.value?.let { send(it.copy(exchange = on)) } })
        disposables.add(openSystemSettings.subscribe { navigationMessages.accept(MainMessage.OpenNotificationSettings) })
        disposables.add(backAction.subscribe { navigationMessages.accept(MainMessage.Back) })
    }

    /** The system setting may have changed while the app was away. */
    override fun onStart() {
        systemEnabled.accept(deviceGateway.areNotificationsEnabled())
    }

    private fun send(newFlags: ConfigFlags) {
        // A toggle that matches the stored flags sends nothing, for example a switch set back to
        // the value the server already has.
        if (newFlags == flags.value) return
        // Kept so that a failed send can restore the switches to the flags from before this
        // change.
        val previous = flags.value
        // inProgress is true from subscription until the send ends, whether it succeeds or fails.
        disposables.add(
            walletId.flatMapCompletable { id -> ConfigSendMapper<String, Completable>(configRepository, newFlags).apply(id) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { inProgress.accept(true) }
                .doFinally { inProgress.accept(false) }
                .subscribe({ flags.accept(newFlags) }, {
                    AppLogger.e(it)
                    previous?.let { flags.accept(it) }
                    errorMessage.accept(R.string.settings_notifications_failed)
                })
        )
    }
}
