/*
 * Binds the feedback screen to a FeedbackPm made with the app's e-mail provider: the back and send
 * buttons feed its actions, send carrying the typed text, and its commands show an error text or
 * start the e-mail.
 */
package feedback

import android.content.Intent
import android.view.View
import base.PresenterFragment
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.noone.androidwallet.databinding.ScreenFeedbackBinding

/** The feedback form (see [FeedbackPm]). */
class FeedbackFragment : PresenterFragment<FeedbackPm, ScreenFeedbackBinding>(R.layout.screen_feedback) {

    override val bindingFactory: (View) -> ScreenFeedbackBinding = ScreenFeedbackBinding::bind

    override fun providePresentationModel(): FeedbackPm = FeedbackPm(App.appComponent.emailProviderProvider.get())

    override fun onBindPresentationModel(pm: FeedbackPm) {
        binding.feedbackBack.setOnClickListener { pm.backAction.accept(Unit) }
        binding.feedbackSend.setOnClickListener { pm.sendAction.accept(binding.feedbackText.text.toString()) }
        pm.untilUnbind(pm.errorMessage.subscribe { binding.feedbackError.setText(it) })
        // Wraps the e-mail intent in a system chooser so the user picks the mail app to send it
        // with.
        pm.untilUnbind(pm.startEmail.subscribe { startActivity(Intent.createChooser(it, null)) })
    }
}
