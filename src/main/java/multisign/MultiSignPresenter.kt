package multisign

import base.BasePresenter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import javax.inject.Provider
import messages.MainMessage
import messages.MainMessage.MultiSignAction.Action
import presentation.PresenterProperty
import wallet.setup.CredentialStore

/**
 * The restore step's model: the wallet [walletId] of the recovery phrase [backup] is stored on
 * confirming (one already stored, [existing], stays as it is), then the intro runs. Failing to
 * store shows the error; back returns to the import.
 */
class MultiSignPresenter(
    private val walletId: String?,
    private val backup: String?,
    val existing: Boolean,
    private val storeProvider: Provider<CredentialStore>,
    private val walletName: String
) : BasePresenter() {

    val inProgress: PresenterProperty<Boolean> = state(false)

    val failed: PresenterProperty<Boolean> = state(false)

    fun confirm() {
        if (inProgress.value == true) return
        val phrase = backup
        if (phrase.isNullOrEmpty()) {
            failed.accept(true)
            return
        }
        inProgress.accept(true)
        failed.accept(false)
        disposables.add(
            Single.defer { storeProvider.get().startingCoins() }.flatMap { storeProvider.get().storeWallet(phrase, walletName, it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ id ->
                    inProgress.accept(false)
                    navigationMessages.accept(MainMessage.MultiSignAction(Action.COMPLETED, null, id))
                }, {
                    inProgress.accept(false)
                    failed.accept(true)
                })
        )
    }

    fun back() = navigationMessages.accept(MainMessage.MultiSignAction(Action.BACK, null, walletId))
}
