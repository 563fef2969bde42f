package about

import android.content.Intent
import app.email.EmailProvider
import app.email.EmailRequest
import app.list.ListItem
import base.BasePresenter
import datastore.DataStoreGateway
import display.DisplayMode
import entity.EmailTypeEntity
import io.noone.androidwallet.R
import messages.MainMessage

/**
 * The about screen: the app's version, the rating row (the stars the user gave last), the links
 * (website, terms, privacy: opened in the browser) and the e-mails to support and with feedback,
 * and the copyright. A new rating is stored; four or five stars lead on to the rate dialog.
 */
class AboutPm(
    private val dataStoreGateway: DataStoreGateway,
    private val emailProvider: EmailProvider,
    private val texts: Texts
) : BasePresenter() {

    /** The words and links the rows show. */
    class Texts(
        val appInfo: String,
        val copyright: String,
        val links: List<Pair<String, String>>,
        val contactTitle: String,
        val feedbackTitle: String
    )

    val items = state<List<ListItem>>()

    /** An e-mail intent to start. */
    val startEmail = command<Intent>()

    val itemClicked = action<AboutItemRvModel>()
    val ratingChanged = action<Int>()
    val backAction = action<Unit>()

    override fun onCreate() {
        items.accept(buildItems(dataStoreGateway.getAppRating()))
        disposables.add(itemClicked.subscribe { item ->
            when (val action = item.action) {
                is AboutAction.UrlAction -> navigationMessages.accept(MainMessage.OpenUrl(action.url))
                is AboutAction.EmailAction -> startEmail.accept(emailProvider.sendEmail(EmailRequest(action.emailTypeEntity)))
            }
        })
        disposables.add(ratingChanged.subscribe { rating ->
            dataStoreGateway.saveAppRating(rating)
            items.accept(buildItems(rating))
            if (rating >= GOOD_RATING) navigationMessages.accept(MainMessage.ShowRateDialog)
        })
        disposables.add(backAction.subscribe { navigationMessages.accept(MainMessage.Back) })
    }

    private fun buildItems(rating: Int): List<ListItem> {
        val rows = texts.links.map { (title, url) -> title to AboutAction.UrlAction(url) } +
            listOf(
                texts.contactTitle to AboutAction.EmailAction(EmailTypeEntity.SUPPORT),
                texts.feedbackTitle to AboutAction.EmailAction(EmailTypeEntity.FEEDBACK)
            )
        val icons = LINK_ICONS + listOf(R.drawable.settings_ic_about_mail, R.drawable.settings_ic_about_feedback)
        return listOf(AboutAppInfoRvModel(texts.appInfo), AboutRateItemRvModel(rating)) +
            rows.mapIndexed { index, (title, action) ->
                val mode = when {
                    index == 0 -> DisplayMode.TOP
                    index == rows.lastIndex -> DisplayMode.BOTTOM
                    else -> DisplayMode.MIDDLE
                }
                AboutItemRvModel(title, action, mode, icons[index])
            } +
            AboutCopyrightItem(texts.copyright)
    }

    companion object {
        private const val GOOD_RATING = 4
        private val LINK_ICONS = listOf(
            R.drawable.settings_ic_about_web,
            R.drawable.settings_ic_about_terms,
            R.drawable.settings_ic_about_privacy
        )
    }
}
