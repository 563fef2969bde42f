package navigation

/** A screen that takes a text message from the screen it opened (a scanned code). */
interface MessageListener {
    fun onMessage(data: String)
}
