/*
 * Passes the data of a successful OperationResult into the view model's displayName. Results of
 * any other type are ignored.
 */
package app.settings2

import result.OperationResult
import func.ThrowingConsumer
import io.noone.androidwallet.ui.settings.BaseSettingsViewModel

class PushTokenConsumer(private val viewModel: BaseSettingsViewModel) : ThrowingConsumer<OperationResult<*>> {
    override fun accept(dataPushToken: OperationResult<*>) {
        if (dataPushToken is OperationResult.Success) {
            viewModel.displayName.accept(dataPushToken.data)
        }
    }
}
