package app.listeners

/** Something that shows the lists given to it, replacing the one before. */
interface ListConsumer<T> {
    fun submitList(list: List<T>)
}
