package intro

import base.BasePresenter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import javax.inject.Provider
import messages.MainMessage
import presentation.PresenterProperty
import wallet.setup.CredentialStore

/**
 * The intro's model: once the user goes on, the app needs a PIN (set now when none is) and then
 * the user is signed in and Home becomes the root.
 */
class IntroPresenter(private val storeProvider: Provider<CredentialStore>) : BasePresenter() {

    val inProgress: PresenterProperty<Boolean> = state(false)

    fun proceed() {
        if (inProgress.value == true) return
        inProgress.accept(true)
        disposables.add(
            Single.defer { storeProvider.get().isPinSet() }
                .flatMap { pinSet ->
                    if (pinSet) storeProvider.get().completeLogin().toSingleDefault(true) else Single.just(false)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ signedIn ->
                    inProgress.accept(false)
                    navigationMessages.accept(if (signedIn) MainMessage.OpenHomeAsRoot else MainMessage.SetPinFromHistory)
                }, { error ->
                    inProgress.accept(false)
                    navigationMessages.accept(MainMessage.ShowError(error))
                })
        )
    }
}
