/*
 * Turns the legal screen's three actions into navigation messages: terms and privacy each send
 * MainMessage.OpenUrl with their own URL, and back sends MainMessage.Back.
 */
package legal

import base.BasePresenter
import messages.MainMessage

/** The legal documents: each opens in the browser. */
class LegalPm(private val termsUrl: String, private val privacyUrl: String) : BasePresenter() {

    val termsAction = action<Unit>()
    val privacyAction = action<Unit>()
    val backAction = action<Unit>()

    override fun onCreate() {
        // The URLs come in through the constructor, so the presenter itself reads no resources.
        disposables.add(termsAction.subscribe { navigationMessages.accept(MainMessage.OpenUrl(termsUrl)) })
        disposables.add(privacyAction.subscribe { navigationMessages.accept(MainMessage.OpenUrl(privacyUrl)) })
        disposables.add(backAction.subscribe { navigationMessages.accept(MainMessage.Back) })
    }
}
