package settingsdi

/** The settings screens' component, as the security screen names it. */
typealias SettingsComponentImpl = modules.SettingsComponent
