package app.email

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import entity.EmailTypeEntity
import io.noone.androidwallet.R

/**
 * Builds the e-mail intents to the team: addressed to support or feedback, with a subject, the
 * user's text, and the app version and device below it so that support can tell them apart.
 */
class EmailProvider(private val context: Context) {

    /** The mail app intent for [request] (ACTION_SENDTO with a mailto: address). */
    fun sendEmail(request: EmailRequest): Intent {
        val address = context.getString(
            if (request.type == EmailTypeEntity.SUPPORT) R.string.settings_support_email else R.string.settings_feedback_email
        )
        val subject = context.getString(
            if (request.type == EmailTypeEntity.SUPPORT) R.string.settings_support_subject else R.string.settings_feedback_subject
        )
        val body = buildString {
            if (request.text.isNotBlank()) append(request.text).append("\n\n")
            append("App version: ").append(appVersion()).append('\n')
            append("Device: ").append(Build.MANUFACTURER).append(' ').append(Build.MODEL).append('\n')
            append("Android: ").append(Build.VERSION.RELEASE).append(" (API ").append(Build.VERSION.SDK_INT).append(')')
        }
        return Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, body)
        }
    }

    private fun appVersion(): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
}
