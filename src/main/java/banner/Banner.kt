package banner

/** The banner at the top of the send amount screen: its [content]. */
data class Banner(val content: Content) {

    sealed class Content {
        /** A banner with a [title] and a [message]. */
        data class Text(val title: String, val message: String) : Content()

        /** No banner. */
        object Hidden : Content()
    }
}
