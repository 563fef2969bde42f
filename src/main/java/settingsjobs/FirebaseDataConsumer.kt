package settingsjobs

import io.noone.androidwallet.ui.settings.BaseSettingsViewModel
import io.reactivex.rxjava3.functions.Consumer
import logging.AppLogger

/** Takes the Firebase installation id the settings screen fetched, and logs it for support requests. */
class FirebaseDataConsumer(private val viewModel: BaseSettingsViewModel) : Consumer<String> {
    override fun accept(installationId: String) {
        AppLogger.d("Settings (%s): Firebase installation id %s", viewModel.javaClass.simpleName, installationId)
    }
}
