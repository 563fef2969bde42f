package io.noone.androidwallet.ui.login

import loginscreen.LoginFragment
import navigation.NavigationMessageDispatcher

/**
 * Shows the screen's state while its view exists (while it is loading, the controls wait), hands
 * the screen's events to its host as navigation, and moves on at once when a wallet is stored.
 */
suspend fun ObserveLoginStateCoroutine(fragment: LoginFragment) {
    val viewModel = fragment.viewModel
    val host = NavigationMessageDispatcher(fragment)
    viewModel.events.observe(fragment.viewLifecycleOwner) { event ->
        // An event is handled once: a view made again later does not get it a second time.
        if (event != null) {
            viewModel.events.value = null
            viewModel.navigationOf(event)?.let(host::dispatch)
        }
    }
    viewModel.nextStep()?.let(host::dispatch)
    viewModel.state.collect { LoginFragment.setLoadingState(fragment, it.loading) }
}
