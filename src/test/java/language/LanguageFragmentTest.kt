/*
 * Shows LanguageFragment, taps the "Deutsch" row, and checks three results: the data store keeps
 * "de", only that row is marked selected, and AppCompatDelegate's application locales become "de".
 */
package language

import androidx.appcompat.app.AppCompatDelegate
import app.language.LanguageAdapter
import io.noone.androidwallet.App
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.ScreenHost

/** A language picked from the list is kept, marked, and applied as the app's locales. */
@RunWith(RobolectricTestRunner::class)
class LanguageFragmentTest {

    @Test
    fun pickedLanguageIsKeptMarkedAndApplied() {
        val screen = ScreenHost.show(LanguageFragment())
        // The binding is cast to the screen's own binding type to reach its list.
        val list = (screen.binding as app.databinding.ScreenSelectLanguageBinding).rvLanguages
        // The row is found by its name in the adapter's list, not by a fixed position.
        val german = (list.adapter as LanguageAdapter).currentList.indexOfFirst { it.name == "Deutsch" }

        ScreenHost.row(list, german).performClick()
        // The tap is applied asynchronously, so the test waits until the adapter's list marks the
        // row selected.
        ScreenHost.idleUntil { (list.adapter as LanguageAdapter).currentList.any { it.selected && it.name == "Deutsch" } }

        assertEquals("de", App.appComponent.dataStoreGatewayProvider.get().getLanguage())
        // Exactly one row is selected: the new pick replaces any earlier one.
        assertEquals(listOf("Deutsch"), (list.adapter as LanguageAdapter).currentList.filter { it.selected }.map { it.name })
        assertEquals("de", AppCompatDelegate.getApplicationLocales().toLanguageTags())
    }
}
