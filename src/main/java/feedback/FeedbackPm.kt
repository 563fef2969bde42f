package feedback

import android.content.Intent
import app.email.EmailProvider
import app.email.EmailRequest
import base.BasePresenter
import entity.EmailTypeEntity
import io.noone.androidwallet.R
import messages.MainMessage

/** The feedback form: the text the user writes goes out as a feedback e-mail, then the form closes. */
class FeedbackPm(private val emailProvider: EmailProvider) : BasePresenter() {

    /** The e-mail intent to start. */
    val startEmail = command<Intent>()
    val errorMessage = command<Int>()

    val sendAction = action<String>()
    val backAction = action<Unit>()

    override fun onCreate() {
        disposables.add(sendAction.subscribe { text ->
            if (text.isBlank()) {
                errorMessage.accept(R.string.settings_feedback_empty)
            } else {
                startEmail.accept(emailProvider.sendEmail(EmailRequest(EmailTypeEntity.FEEDBACK, text.trim())))
                navigationMessages.accept(MainMessage.Back)
            }
        })
        disposables.add(backAction.subscribe { navigationMessages.accept(MainMessage.Back) })
    }
}
