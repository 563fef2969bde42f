/*
 * Binds ThemePm to the theme screen. The presenter's theme state checks one radio button, and
 * checking a button sends its mode back as a selection. Each applyTheme command becomes the app's
 * default night mode.
 */
package theme

import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import base.PresenterFragment
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.noone.androidwallet.databinding.ScreenThemeBinding
import model.ThemeMode

/**
 * The theme: dark, light or the system's. A choice is stored (see [ThemePm]) and applied as the
 * app's night mode, which recreates the activity with it.
 */
class ThemeFragment : PresenterFragment<ThemePm, ScreenThemeBinding>(R.layout.screen_theme) {

    override val bindingFactory: (View) -> ScreenThemeBinding = ScreenThemeBinding::bind

    override fun providePresentationModel(): ThemePm = ThemePm(App.appComponent.deviceGatewayProvider.get())

    override fun onBindPresentationModel(pm: ThemePm) {
        binding.themeBack.setOnClickListener { pm.backAction.accept(Unit) }
        // The listener is removed before check() and set again after it, so checking the stored
        // mode is not fed back as a new selection. ThemePm also drops a selection equal to the
        // current theme, so a repeat is never stored or applied.
        pm.untilUnbind(pm.theme.subscribe { mode ->
            binding.themeOptions.setOnCheckedChangeListener(null)
            binding.themeOptions.check(
                when (mode) {
                    ThemeMode.DARK -> R.id.theme_dark
                    ThemeMode.LIGHT -> R.id.theme_light
                    ThemeMode.SYSTEM -> R.id.theme_system
                }
            )
            binding.themeOptions.setOnCheckedChangeListener { _, checkedId ->
                when (checkedId) {
                    R.id.theme_dark -> pm.themeSelected.accept(ThemeMode.DARK)
                    R.id.theme_light -> pm.themeSelected.accept(ThemeMode.LIGHT)
                    R.id.theme_system -> pm.themeSelected.accept(ThemeMode.SYSTEM)
                }
            }
        })
        // AppCompatDelegate.setDefaultNightMode is static and app-wide, so the chosen mode stays
        // in force after this screen is unbound.
        pm.untilUnbind(pm.applyTheme.subscribe { mode -> AppCompatDelegate.setDefaultNightMode(mode.toNightMode()) })
    }
}
