package language

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import app.language.LanguageScreen
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import presentation.Presenter

/**
 * The app's language: the language list of [LanguageScreen] with the languages the app offers
 * (see [LanguagePm]). A choice is applied as the app's locales, which recreates the activity.
 */
class LanguageFragment : LanguageScreen() {

    override fun createPresenter(): Presenter =
        LanguagePm(App.appComponent.dataStoreGatewayProvider.get(), getString(R.string.settings_language_system))

    override fun onBindView(presenter: Presenter) {
        super.onBindView(presenter)
        val pm = presenter as LanguagePm
        pm.untilUnbind(pm.items.subscribe { adapter.submitList(it) })
        pm.untilUnbind(pm.applyLanguage.subscribe { tag -> AppCompatDelegate.setApplicationLocales(localesOf(tag)) })
    }

    companion object {
        /** The app's locales for the language [tag] ("" follows the system). */
        fun localesOf(tag: String): LocaleListCompat =
            if (tag.isEmpty()) LocaleListCompat.getEmptyLocaleList() else LocaleListCompat.forLanguageTags(tag)
    }
}
