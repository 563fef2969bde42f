package welcome

import base.BasePresenter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import javax.inject.Provider
import messages.MainMessage
import onboarding.OnboardingCompletedMessage
import presentation.PresenterProperty
import wallet.setup.CredentialStore
import walletsetup.WalletSetupType

/**
 * The welcome screen's model. A new user creates a wallet, imports one by its recovery phrase, or
 * restores a backup. Each time the screen shows, the stored wallets are looked at: once the
 * onboarding has stored a wallet, the user gets a PIN (when none is set yet) or, with the PIN set,
 * is signed in and Home opens.
 */
class WelcomePresenter(private val storeProvider: Provider<CredentialStore>) : BasePresenter() {

    val inProgress: PresenterProperty<Boolean> = state(false)

    fun createWallet() = navigationMessages.accept(MainMessage.OpenWalletSetup(WalletSetupType.CREATE, null))

    fun importWallet() = navigationMessages.accept(MainMessage.OpenWalletSetup(WalletSetupType.IMPORT, null))

    fun importBackup() =
        navigationMessages.accept(MainMessage.MultiSignAction(MainMessage.MultiSignAction.Action.IMPORT_BACKUP, null, null))

    /** Goes on with the onboarding when a wallet is already stored (see the class comment). */
    fun checkWallets() {
        if (inProgress.value == true) return
        inProgress.accept(true)
        disposables.add(
            Single.defer { storeProvider.get().credentials() }
                .flatMap { credentials ->
                    when {
                        credentials.isEmpty() -> Single.just(Step.NO_WALLET)
                        credentials.all { it.pin.isEmpty() } -> Single.just(Step.SET_PIN)
                        else -> storeProvider.get().completeLogin().toSingleDefault(Step.SIGNED_IN)
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ step ->
                    inProgress.accept(false)
                    when (step) {
                        Step.NO_WALLET -> Unit
                        Step.SET_PIN -> navigationMessages.accept(MainMessage.SetPinFromHistory)
                        Step.SIGNED_IN -> navigationMessages.accept(OnboardingCompletedMessage)
                    }
                }, { error ->
                    inProgress.accept(false)
                    navigationMessages.accept(MainMessage.ShowError(error))
                })
        )
    }

    private enum class Step { NO_WALLET, SET_PIN, SIGNED_IN }
}
