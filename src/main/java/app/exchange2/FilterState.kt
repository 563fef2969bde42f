package app.exchange2

/** The transaction filter screen's state; [Tab.DEFAULT] opens it on its first tab. */
object FilterState {
    enum class Tab { DEFAULT }
}
