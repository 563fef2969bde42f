package tokens

/**
 * A token as the token list describes it: the asset [ids] it is listed under (one token can stand
 * on several networks), its [name], its icon for the light and the dark theme, and its [decimals].
 */
data class TokenInfo(
    @JvmField val ids: List<String>,
    @JvmField val name: String,
    @JvmField val lightIconUrl: String?,
    @JvmField val darkIconUrl: String?,
    @JvmField val decimals: Int
)
