package io.noone.androidwallet.ui.login

/** The sign-in screen's state: the running [action] and whether the screen waits ([loading]). */
data class LoginScreenState(
    val action: LoginAction = LoginAction.Idle,
    val loading: Boolean = false
)
