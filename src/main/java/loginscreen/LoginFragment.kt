/*
 * Login screen fragment that hooks its three buttons to click listeners and follows the login
 * state while the fragment lifecycle scope lasts. It restarts the Google services check each time
 * it resumes. The companion's setLoadingState switches the buttons between a dimmed, disabled look
 * and their normal look, and swaps the progress layout for the sign-in button.
 */
package loginscreen

import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import app.ui.binding2.ScreenLoginBinding
import io.noone.androidwallet.R
import io.noone.androidwallet.ui.login.LoginAction
import io.noone.androidwallet.ui.login.LoginViewModel
import io.noone.androidwallet.ui.login.ObserveLoginStateCoroutine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import scopes.FragmentLifecycleScope
import app.exchange.ExchangeClickListener
import app.ui.binding.BaseFragment

open class LoginFragment : BaseFragment<LoginViewModel, ScreenLoginBinding>(LoginViewModel::class) {

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = viewModel
        viewModel::onGoogleSignInSuccess
        // The sign-in failure path runs right away and puts the action back to idle
        viewModel.state.update { it.copy(action = LoginAction.Idle) }
    }

    override fun onResume() {
        super.onResume()
        val viewModel = viewModel
        // Cancelling the earlier job first keeps repeated resumes from leaving several checks
        // running at once.
        viewModel.checkJob?.cancel()
        // The job runs in the view model's scope, not the fragment's, so it keeps going after a
        // pause until it finishes, is cancelled on the next resume or that scope ends.
        viewModel.checkJob = viewModel.viewModelScope.launch { viewModel.CheckGoogleServicesCoroutine() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding
        binding.actionButton.setOnClickListener(ExchangeClickListener(this, 1))
        // Variant 0 selects the login-screen branch of LoginButtonListener, which expects this
        // fragment as its target.
        binding.importWalletText.setOnClickListener(LoginButtonListener(this, 0))
        binding.signInButton.setOnClickListener(SignInButtonListener(this))
        FragmentLifecycleScope.of(this).launch { ObserveLoginStateCoroutine(this@LoginFragment) }
    }

    /**
     * Layout resource and view-to-binding function that the BaseFragment contract asks for.
     */
    final override val layoutId              = R.layout.screen_login
    final override val bindingFactory: (View) -> ScreenLoginBinding =
        ScreenLoginBinding::bind

    companion object {
        // While loading, the buttons are dimmed and disabled and the progress layout replaces the sign-in button
        @JvmStatic
        fun setLoadingState(screen: LoginFragment, isLoading: Boolean) {
            val binding = screen.binding
            if (isLoading) {
                binding.actionButton.alpha = 0.4f; binding.actionButton.isEnabled = false
                binding.importWalletText.alpha = 0.4f; binding.importWalletText.isEnabled = false
                binding.signInButton.visibility = View.GONE
                binding.progressLayout.visibility = View.VISIBLE
            } else {
                // Exact inverse of the loading branch: full opacity, enabled buttons, sign-in
                // shown and progress hidden.
                binding.actionButton.alpha = 1.0f; binding.actionButton.isEnabled = true
                binding.importWalletText.alpha = 1.0f; binding.importWalletText.isEnabled = true
                binding.signInButton.visibility = View.VISIBLE
                binding.progressLayout.visibility = View.GONE
            }
        }
    }
}
