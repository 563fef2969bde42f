package app.alerts

/**
 * The wallet's settings as the config server keeps them: the coins in their sort order, which
 * alerts push, the fiat currency, the time zone and the language.
 */
data class AppConfig(
    val coins: List<ConfigItem>,
    val alertFlags: ConfigFlags,
    val fiatCurrency: String,
    val timezone: String,
    val lang: String
)
