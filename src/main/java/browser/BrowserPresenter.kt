package browser

import android.net.Uri
import base.BasePresenter
import messages.MainMessage
import messages.WalletConnectMessage
import presentation.PresenterProperty

/**
 * The in-app browser on [model]: the page shown ([currentUrl]) and its title. For a dapp
 * ([BrowserModel.isDApp]) the wallet is offered to the page: a WalletConnect link the page opens
 * pairs the wallet with it, and the WalletConnect sessions are one tap away.
 */
class BrowserPresenter(val model: BrowserModel) : BasePresenter() {

    val currentUrl: PresenterProperty<String> = state(model.url)

    /** What the toolbar shows: the model's title, else the page's, else the page's host. */
    val title: PresenterProperty<String> = state(model.title ?: hostOf(model.url))

    /** A page started loading at the url. */
    val pageStarts: PresenterProperty<String> = action()

    /** The page told its title. */
    val pageTitles: PresenterProperty<String> = action()

    /** The page opened a WalletConnect (wc:) link. */
    val walletConnectLinks: PresenterProperty<String> = action()

    val closeClicks: PresenterProperty<Unit> = action()

    val copyClicks: PresenterProperty<Unit> = action()

    val openExternalClicks: PresenterProperty<Unit> = action()

    val sessionsClicks: PresenterProperty<Unit> = action()

    /** Puts the url on the clipboard. */
    val copyUrl: PresenterProperty<String> = command()

    /** Opens the url in another app. */
    val openExternal: PresenterProperty<String> = command()

    override fun onCreate() {
        disposables.add(pageStarts.subscribe { url ->
            currentUrl.accept(url)
            if (model.title == null) title.accept(hostOf(url))
        })
        disposables.add(pageTitles.subscribe { pageTitle ->
            if (model.title == null && pageTitle.isNotBlank()) title.accept(pageTitle)
        })
        disposables.add(walletConnectLinks.subscribe { uri ->
            if (model.isDApp) navigationMessages.accept(WalletConnectMessage.Pair(uri))
        })
        disposables.add(closeClicks.subscribe { navigationMessages.accept(MainMessage.Back) })
        disposables.add(copyClicks.subscribe { copyUrl.accept(currentUrl.value ?: model.url) })
        disposables.add(openExternalClicks.subscribe {
            if (model.isExternal) openExternal.accept(currentUrl.value ?: model.url)
        })
        disposables.add(sessionsClicks.subscribe {
            if (model.isDApp) navigationMessages.accept(WalletConnectMessage.OpenSessions)
        })
    }

    private fun hostOf(url: String): String = Uri.parse(url).host ?: url
}
