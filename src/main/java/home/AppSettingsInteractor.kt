/*
 * Declares contracts only, with no logic. An implementation hands out the wallet interactor and
 * the alerts gateway directly. The unread count, the backup flag and the PIN flag each come as an
 * Observable through a nested holder, for example backupState.backupRepository.observeBackedUp()
 * or securityState.securityRepository.observePinEnabled().
 */
package home

import alerts.AlertsGateway
import io.reactivex.rxjava3.core.Observable
import wallets.WalletInteractor

/** The app-wide state the home feed's badges are drawn from. */
interface AppSettingsInteractor {
    val walletInteractor: WalletInteractor
    val notificationsSource: NotificationsSource
    val alertsGateway: AlertsGateway
    val backupState: BackupState
    val securityState: SecurityState

    interface NotificationsSource {
        /** The number of unread notifications. */
        fun observeUnread(): Observable<Int>
    }

    /**
     * A caller reaches the backup stream in two steps: first backupRepository, then
     * observeBackedUp().
     */
    interface BackupState {
        val backupRepository: BackupRepository

        interface BackupRepository {
            fun observeBackedUp(): Observable<Boolean>
        }
    }

    interface SecurityState {
        val securityRepository: SecurityRepository

        interface SecurityRepository {
            fun observePinEnabled(): Observable<Boolean>
        }
    }
}
