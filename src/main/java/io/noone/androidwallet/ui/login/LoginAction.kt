package io.noone.androidwallet.ui.login

/** What the sign-in screen is doing: nothing, or a sign-in that is running. */
sealed class LoginAction {

    object Idle : LoginAction()

    /** A sign-in is running; the sign-in button does not start another one. */
    object Signing : LoginAction()
}
