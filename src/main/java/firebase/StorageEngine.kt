package firebase

import about.AboutAction
import android.content.Context
import entity.EmailTypeEntity
import io.noone.androidwallet.R

/**
 * The about screen's links: the website, the terms and the privacy policy (opened in the browser)
 * and the e-mails to support and with feedback.
 */
class StorageEngine(private val context: Context) {

    class Link(val title: String, val action: AboutAction, val iconResId: Int)

    fun getLinks(): List<Link> = listOf(
        web(R.string.settings_about_website, R.string.settings_about_website_url, R.drawable.settings_ic_about_web),
        web(R.string.settings_about_terms, R.string.settings_legal_terms_url, R.drawable.settings_ic_about_terms),
        web(R.string.settings_about_privacy, R.string.settings_legal_privacy_url, R.drawable.settings_ic_about_privacy),
        Link(context.getString(R.string.settings_about_contact), AboutAction.EmailAction(EmailTypeEntity.SUPPORT), R.drawable.settings_ic_about_mail),
        Link(context.getString(R.string.settings_about_feedback), AboutAction.EmailAction(EmailTypeEntity.FEEDBACK), R.drawable.settings_ic_about_feedback)
    )

    private fun web(title: Int, url: Int, icon: Int) =
        Link(context.getString(title), AboutAction.UrlAction(context.getString(url)), icon)
}
