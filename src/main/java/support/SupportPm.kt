/*
 * Turns the support screen's button taps into navigation messages. For e-mail, it builds an intent
 * and pushes it through startEmail for the fragment to launch.
 */
package support

import android.content.Intent
import app.email.EmailProvider
import app.email.EmailRequest
import base.BasePresenter
import entity.EmailTypeEntity
import messages.MainMessage
import messages.SettingsMessage

/** The support screen: the chat with support, an e-mail to support, and the feedback form. */
class SupportPm(private val emailProvider: EmailProvider) : BasePresenter() {

    /** The e-mail intent to start. */
    val startEmail = command<Intent>()

    val chatAction = action<Unit>()
    val emailAction = action<Unit>()
    val feedbackAction = action<Unit>()
    val backAction = action<Unit>()

    override fun onCreate() {
        disposables.add(chatAction.subscribe { navigationMessages.accept(SettingsMessage.OpenSupportChat) })
        disposables.add(emailAction.subscribe {
            // The presenter only builds the intent; starting an activity needs the fragment, which
            // subscribes to startEmail.
            startEmail.accept(emailProvider.sendEmail(EmailRequest(EmailTypeEntity.SUPPORT)))
        })
        disposables.add(feedbackAction.subscribe { navigationMessages.accept(SettingsMessage.OpenFeedback) })
        disposables.add(backAction.subscribe { navigationMessages.accept(MainMessage.Back) })
    }
}
