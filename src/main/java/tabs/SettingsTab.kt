package tabs

/** The settings tab ("More") of the Home screen. */
object SettingsTab : Tab {
    override val tag: String = "settings_tab"
}
