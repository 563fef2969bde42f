package language

import app.language.LanguageAdapter.LanguageItem
import app.language.LanguageViewModel
import datastore.DataStoreGateway
import java.util.Locale
import messages.MainMessage

/**
 * The language screen: the system's language and the languages the app offers, with the one the
 * user chose marked. A tapped name (see [LanguageViewModel.languagePresenter]) is stored as the
 * user's choice and handed to the view to apply; the back button closes the screen.
 */
class LanguagePm(
    private val dataStoreGateway: DataStoreGateway,
    systemLanguageName: String
) : LanguageViewModel() {

    /** A language by its tag ("" for the system's) and the name the list shows. */
    class Language(val tag: String, val name: String)

    val languages: List<Language> = listOf(Language("", systemLanguageName)) + LANGUAGE_TAGS.map { tag ->
        val locale = Locale.forLanguageTag(tag)
        Language(tag, locale.getDisplayName(locale).replaceFirstChar { it.titlecase(locale) })
    }

    val items = state<List<LanguageItem>>()

    /** The language tag to apply now ("" for the system's). */
    val applyLanguage = command<String>()

    override fun onCreate() {
        items.accept(itemsFor(dataStoreGateway.getLanguage()))
        disposables.add(languagePresenter.subscribe { name ->
            val language = languages.firstOrNull { it.name == name } ?: return@subscribe
            if (language.tag != dataStoreGateway.getLanguage()) {
                dataStoreGateway.saveLanguage(language.tag)
                items.accept(itemsFor(language.tag))
                applyLanguage.accept(language.tag)
            }
        })
        disposables.add(toolbarTitle.subscribe { navigationMessages.accept(MainMessage.Back) })
    }

    private fun itemsFor(selectedTag: String): List<LanguageItem> = languages.mapIndexed { index, language ->
        val position = when (index) {
            0 -> LanguageItem.Position.TOP
            languages.lastIndex -> LanguageItem.Position.BOTTOM
            else -> LanguageItem.Position.MIDDLE
        }
        LanguageItem(language.name, position, language.tag == selectedTag)
    }

    companion object {
        val LANGUAGE_TAGS = listOf("en", "de", "es", "fr", "it", "pt", "tr", "uk", "ru", "zh", "ja", "ko")
    }
}
