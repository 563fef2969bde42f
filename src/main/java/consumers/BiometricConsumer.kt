package consumers

import io.noone.androidwallet.ui.settings.BaseSettingsViewModel
import io.reactivex.rxjava3.functions.Consumer

/**
 * Takes whether biometrics unlock the app into the settings list's state. [switchId] is the id the view model gives this consumer among its others.
 */
class BiometricConsumer(private val viewModel: BaseSettingsViewModel, val switchId: Int) : Consumer<Boolean> {
    override fun accept(value: Boolean) {
        viewModel.mBiometricEnabledState.accept(value)
    }
}
