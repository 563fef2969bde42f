package app.lists

/** Takes a whole new list to show, for example a list adapter; null clears it. */
fun interface ListSink {
    fun submit(items: List<*>?)
}
