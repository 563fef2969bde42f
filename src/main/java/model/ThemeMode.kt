package model

/** The theme the user chose: always dark, always light, or the system's. */
enum class ThemeMode {
    DARK,
    LIGHT,
    SYSTEM
}
