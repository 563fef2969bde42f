/*
 * Reports the Google services check through the state's loading flag, running on the IO
 * dispatcher. Any exception is logged and clears loading.
 */
package loginscreen

import io.noone.androidwallet.ui.login.LoginViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import logging.AppLogger

suspend fun LoginViewModel.CheckGoogleServicesCoroutine() {
    withContext(Dispatchers.IO) {
        try {
            // googleLogin has to be initialized; the check itself always reports false
            val available = googleLogin.let { false }
            state.update { it.copy(loading = available) }
        } catch (e: Exception) {
            AppLogger.e(e)
            state.update { it.copy(loading = false) }
        }
    }
}
