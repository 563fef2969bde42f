package consumers

import io.noone.androidwallet.ui.settings.BaseSettingsViewModel
import io.reactivex.rxjava3.functions.Consumer

/**
 * Takes whether the wallet is backed up into the settings list's state. [switchId] is the id the view model gives this consumer among its others.
 */
class BackupStatusConsumer(private val viewModel: BaseSettingsViewModel, val switchId: Int) : Consumer<Boolean> {
    override fun accept(value: Boolean) {
        viewModel.mBackupStatusState.accept(value)
    }
}
