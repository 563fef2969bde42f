package app.security.ui

import io.noone.androidwallet.ui.settings.security.SecurityViewModel
import io.reactivex.rxjava3.functions.Consumer

/** Takes whether biometrics unlock the app into [viewModel]. [switchId] is the id the view model gives it. */
class ResultHandler(private val viewModel: SecurityViewModel, val switchId: Int) : Consumer<Boolean> {
    override fun accept(enabled: Boolean) {
        viewModel.biometricEnabled.value = enabled
    }
}
