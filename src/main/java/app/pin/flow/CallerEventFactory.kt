package app.pin.flow

import app.backup.BackupCaller
import callers.BackupType
import io.noone.androidwallet.App
import io.reactivex.rxjava3.core.Single
import pin.EnterPinFragment

/**
 * Builds the component of a PIN check screen opened by [caller] (for a backup, with its
 * [backupType]): its presenter checks the typed code against the stored PIN, with the stored lock
 * option and biometric setting. The screen keeps the component in App.components while it lives.
 */
class CallerEventFactory(
    val caller: BackupCaller,
    val backupType: BackupType?
) : () -> CallerEventFactory.Component {

    override fun invoke(): Component {
        val component = App.component()
        val store = component.credentialStoreProvider.get()
        val presenter = CheckPinPresenter(
            caller,
            Single.fromCallable { store.lockOption() },
            store.biometricEnabled(),
            store::checkPin,
            BiometricRepository(App.instance),
            BiometricTypeResolver(),
            component.resourcesRepositoryProvider.get()
        )
        return Component(presenter, backupType)
    }

    /** What a PIN check screen is given: its presenter, and the backup it was opened for. */
    class Component(val presenter: CheckPinPresenter, val backupType: BackupType?) {
        fun inject(fragment: CheckPinFragment) {
            fragment.checkPinPm = presenter
        }

        fun inject(fragment: EnterPinFragment) {
            fragment.checkPinPm = presenter
        }
    }
}
