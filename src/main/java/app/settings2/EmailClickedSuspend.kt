/*
 * Sends the email request through emailProvider and posts the result on emailEvent as an
 * EmailResultEvent.
 */
package app.settings2

import app.email.EmailRequest
import app.navigation.EmailResultEvent
import io.noone.androidwallet.ui.settings.BaseSettingsViewModel

internal suspend fun BaseSettingsViewModel.emailClickedSuspend(request: EmailRequest) {
    emailEvent.value = EmailResultEvent(emailProvider.sendEmail(request))
}
