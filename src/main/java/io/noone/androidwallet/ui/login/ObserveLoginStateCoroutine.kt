package io.noone.androidwallet.ui.login

import loginscreen.LoginFragment

/** Shows the screen's state while its view exists: while it is loading, the controls wait. */
suspend fun ObserveLoginStateCoroutine(fragment: LoginFragment) {
    fragment.viewModel.state.collect { LoginFragment.setLoadingState(fragment, it.loading) }
}
