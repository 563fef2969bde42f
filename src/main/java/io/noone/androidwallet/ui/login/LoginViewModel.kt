package io.noone.androidwallet.ui.login

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import app.events2.ScreenEvent
import io.noone.androidwallet.App
import io.noone.singleactivity.ui.mvvm.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import login.LoginData
import login.LoginRepository
import metrics.Analytics

/**
 * The model of the sign-in screen (loginscreen.LoginFragment): its state, the check of the sign-in
 * services that runs while it is shown, and the events it sends to its host.
 */
class LoginViewModel(args: Bundle?) : BaseViewModel(args) {

    val state = MutableStateFlow(LoginScreenState())

    /** The check started on the last resume; a new resume cancels it first. */
    var checkJob: Job? = null

    val analytics: Analytics = App.appComponent.analyticsProvider.get()

    /** The screen's events for its host: the import chosen, a backup to import or to create. */
    val events = MutableLiveData<ScreenEvent>()

    /** The Google sign-in's account store: the account of a sign-in that succeeded is kept here. */
    val googleLogin: LoginRepository = App.appComponent.loginRepositoryProvider.get()

    /** Keeps the signed-in [account] and puts the screen back to idle. */
    fun onGoogleSignInSuccess(account: LoginData) {
        googleLogin.saveLoginData(account)
        state.update { it.copy(action = LoginAction.Idle) }
    }
}
