package app.pin.flow

import app.backup.BackupCaller
import app.backup.BackupType
import app.settings.SettingsHolder
import io.noone.androidwallet.App
import io.reactivex.rxjava3.core.Single

/**
 * Builds the component of a PIN check screen opened by [caller] (for a backup, with its
 * [backupType]): its presenter runs the PIN flow ([PinViewModel]), which checks the typed code
 * against the stored PIN with the stored lock option, count of wrong PINs and biometric setting.
 * The screen keeps the component in App.components while it lives.
 */
class CallerEventFactory(
    val caller: BackupCaller,
    val backupType: BackupType?
) : () -> CallerEventFactory.Component {

    override fun invoke(): Component {
        val component = App.component()
        val store = component.credentialStoreProvider.get()
        val resources = component.resourcesRepositoryProvider.get()
        val flow = PinViewModel(
            caller,
            Single.fromCallable { store.lockOption() },
            PinStore(component.credentialStoreProvider),
            SettingsHolder(component.credentialGatewayProvider.get()),
            resources
        )
        val presenter = CheckPinPresenter(
            caller,
            component.appModeStorageProvider.get().observeBiometricEnabled(),
            flow,
            backupType,
            component.appLockingManagerProvider.get(),
            BiometricRepository(App.instance),
            BiometricTypeResolver(),
            resources
        )
        return Component(presenter)
    }

    /** What a PIN check screen is given: its presenter. */
    class Component(val presenter: CheckPinPresenter) {
        fun inject(fragment: CheckPinFragment) {
            fragment.checkPinPm = presenter
        }
    }
}
