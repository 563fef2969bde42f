package navigation

/** The selector a pick comes from. */
enum class ScreenSource { COIN_SELECTOR }
