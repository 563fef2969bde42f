/*
 * Error handler for a load that treats any failure as biometrics being off, then logs the
 * throwable.
 */
package app.security.ui

import io.noone.androidwallet.ui.settings.security.SecurityViewModel
import io.reactivex.rxjava3.functions.Consumer
import logging.AppLogger

class LoadErrorConsumer(val viewModel: SecurityViewModel) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        viewModel.biometricEnabled.value = false
        AppLogger.e(throwable)
    }
}
