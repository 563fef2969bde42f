package app.support

/** Where the support button leads: the support screen at [Direct.link], or a plain web page at [Url.url]. */
sealed class SupportLink {
    data class Direct(val link: String) : SupportLink()
    data class Url(val url: String) : SupportLink()
}
