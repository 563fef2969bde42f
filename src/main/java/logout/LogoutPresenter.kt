package logout

import base.BasePresenter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import messages.MainMessage
import presentation.PresenterProperty
import wallet.setup.CredentialStore

/** The logout dialog's model: logging out clears [store] (wallets, PIN, account), then sends Logout. */
class LogoutPresenter(private val store: CredentialStore) : BasePresenter() {

    val inProgress: PresenterProperty<Boolean> = state(false)

    /** The data is cleared: the dialog closes. */
    val loggedOut: PresenterProperty<Unit> = command()

    fun logout() {
        if (inProgress.value == true) return
        inProgress.accept(true)
        disposables.add(
            store.clear()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    inProgress.accept(false)
                    navigationMessages.accept(MainMessage.Logout)
                    loggedOut.accept(Unit)
                }, { error ->
                    inProgress.accept(false)
                    navigationMessages.accept(MainMessage.ShowError(error))
                })
        )
    }
}
