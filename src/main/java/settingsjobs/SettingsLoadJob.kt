package settingsjobs

import app.settings2.observeWalletIdSuspend
import io.noone.androidwallet.ui.settings.BaseSettingsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.asFlow
import kotlinx.coroutines.withContext

/**
 * The job that loads the stored settings the settings screen shows that no stream gives: the chosen
 * theme, read from the data store off the main thread, then the wallet's id for the header; after
 * that it reads the theme again on each change of the stored settings (the theme screen stores a new
 * choice while this view model lives on). [completion] is the job's parent continuation, null when
 * it is launched on its own; the job runs in the scope it is launched in.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun SettingsLoadJob(viewModel: BaseSettingsViewModel, completion: Any?): suspend CoroutineScope.() -> Unit = {
    val theme = withContext(Dispatchers.IO) { viewModel.dataStoreGateway.getSelectedTheme() }
    viewModel.mThemeMode.accept(theme)
    viewModel.observeWalletIdSuspend()
    viewModel.dataStoreGateway.observeSettings().asFlow().collect {
        viewModel.mThemeMode.accept(withContext(Dispatchers.IO) { viewModel.dataStoreGateway.getSelectedTheme() })
    }
}
