/*
 * Starts a sign-in from the button by marking the state action as Signing and launching
 * StartImportCoroutine in the view model's scope.
 */
package loginscreen

import android.view.View
import androidx.lifecycle.viewModelScope
import io.noone.androidwallet.ui.login.LoginAction
import io.noone.androidwallet.ui.login.StartImportCoroutine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SignInButtonListener(private val fragment: LoginFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val viewModel = fragment.viewModel
                // A sign-in that is already running is not started again
                if (viewModel.state.value.action is LoginAction.Signing) return
                // Setting Signing before the launch means a second tap that arrives before the
                // coroutine runs already hits the guard above.
                viewModel.state.update { it.copy(action = LoginAction.Signing) }
                viewModel.viewModelScope.launch { StartImportCoroutine(viewModel) }
    }
}
