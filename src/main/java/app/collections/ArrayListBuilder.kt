package app.collections

/**
 * A list filled while it is built and then frozen: once [isReadOnly] is set, every change throws
 * UnsupportedOperationException.
 */
class ArrayListBuilder<E>(initial: Collection<E>?) : AbstractMutableList<E>(), RandomAccess {

    private val elements: ArrayList<E> = if (initial == null) ArrayList() else ArrayList(initial)

    var isReadOnly: Boolean = false

    /** The number of elements. */
    val length: Int
        get() = elements.size

    override val size: Int
        get() = elements.size

    fun checkIsMutable() {
        if (isReadOnly) throw UnsupportedOperationException()
    }

    override fun get(index: Int): E = elements[index]

    override fun set(index: Int, element: E): E {
        checkIsMutable()
        return elements.set(index, element)
    }

    override fun add(index: Int, element: E) {
        checkIsMutable()
        elements.add(index, element)
    }

    override fun removeAt(index: Int): E {
        checkIsMutable()
        return elements.removeAt(index)
    }

    companion object {
        /** The frozen empty list. */
        @JvmField
        val EMPTY: ArrayListBuilder<Nothing> = ArrayListBuilder<Nothing>(null).also { it.isReadOnly = true }
    }
}
