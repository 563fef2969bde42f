package importbackup

import base.BasePresenter
import errors.MnemonicException
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import javax.inject.Provider
import messages.MainMessage
import messages.MainMessage.MultiSignAction.Action
import presentation.PresenterProperty
import wallet.setup.CredentialStore

/**
 * The backup import's model: the backup is the wallet's recovery phrase. A valid phrase opens the
 * restore step with the wallet it restores (telling whether that wallet is already stored); the
 * way back is the welcome screen.
 */
class ImportBackupPresenter(private val storeProvider: Provider<CredentialStore>) : BasePresenter() {

    val inProgress: PresenterProperty<Boolean> = state(false)

    val invalidBackup: PresenterProperty<Boolean> = state(false)

    fun import(backup: String) {
        if (inProgress.value == true) return
        inProgress.accept(true)
        invalidBackup.accept(false)
        val phrase = CredentialStore.wordsOf(backup).joinToString(" ")
        disposables.add(
            Single.defer { storeProvider.get().walletIdOf(phrase) }
                .flatMap { id -> storeProvider.get().hasWallet(id).map { stored -> id to stored } }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (id, stored) ->
                    inProgress.accept(false)
                    val action = if (stored) Action.OPEN_EXISTING else Action.OPEN
                    navigationMessages.accept(MainMessage.MultiSignAction(action, phrase, id))
                }, { error ->
                    inProgress.accept(false)
                    if (error is MnemonicException) invalidBackup.accept(true)
                    else navigationMessages.accept(MainMessage.ShowError(error))
                })
        )
    }

    fun back() = navigationMessages.accept(MainMessage.OpenWelcomeAsRoot)
}
