package theme

import androidx.appcompat.app.AppCompatDelegate
import model.ThemeMode

/** The AppCompat night mode that shows [this] theme. */
fun ThemeMode.toNightMode(): Int = when (this) {
    ThemeMode.DARK -> AppCompatDelegate.MODE_NIGHT_YES
    ThemeMode.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
    ThemeMode.SYSTEM -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
}
