package io.noone.androidwallet.ui.login

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import app.events2.ScreenEvent
import io.noone.androidwallet.App
import io.noone.singleactivity.ui.mvvm.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.rx3.awaitSingleOrNull
import login.LoginData
import login.LoginRepository
import messages.MainMessage
import metrics.Analytics
import navigation.NavigationMessage
import onboarding.onboardingStep
import walletsetup.WalletSetupType

/**
 * The model of the sign-in screen (loginscreen.LoginFragment): its state, the check of the sign-in
 * services that runs while it is shown, the events it sends to its host, and the step the
 * onboarding goes on to once a wallet is stored.
 */
class LoginViewModel(args: Bundle?) : BaseViewModel(args) {

    val state = MutableStateFlow(LoginScreenState())

    /** The check started on the last resume; a new resume cancels it first. */
    var checkJob: Job? = null

    val analytics: Analytics = App.appComponent.analyticsProvider.get()

    /** The screen's events for its host: the import chosen, a backup to import or to create (null once handled). */
    val events = MutableLiveData<ScreenEvent?>()

    /** The Google sign-in's account store: the account of a sign-in that succeeded is kept here. */
    val googleLogin: LoginRepository = App.appComponent.loginRepositoryProvider.get()

    /** Keeps the signed-in [account] and puts the screen back to idle. */
    fun onGoogleSignInSuccess(account: LoginData) {
        googleLogin.saveLoginData(account)
        state.update { it.copy(action = LoginAction.Idle) }
    }

    /**
     * The host's navigation for the screen's [event]: the create choice sets up a new wallet, the
     * import choice imports one by its recovery phrase, a backup to import opens the backup import.
     */
    fun navigationOf(event: ScreenEvent): NavigationMessage? = when (event) {
        ScreenEvent.WalletCreateEvent.CreateBackup -> MainMessage.OpenWalletSetup(WalletSetupType.CREATE, null)
        ScreenEvent.LoginImportChosen -> MainMessage.OpenWalletSetup(WalletSetupType.IMPORT, null)
        ScreenEvent.WalletCreateEvent.ImportGoogleBackup ->
            MainMessage.MultiSignAction(MainMessage.MultiSignAction.Action.IMPORT_BACKUP, null, null)
        else -> null
    }

    /** Where the onboarding goes on when a wallet is stored already (after its setup, or a restart); null without one. */
    suspend fun nextStep(): NavigationMessage? =
        App.appComponent.credentialStoreProvider.get().onboardingStep()
            .onErrorReturn { MainMessage.ShowError(it) }
            .awaitSingleOrNull()
}
