package state

/** A value as it stood at one moment, kept apart from later changes of its source. */
class Snapshot<out T> private constructor(val value: T) {

    override fun toString(): String = "Snapshot($value)"

    companion object {
        @JvmStatic
        fun <T> of(value: T): Snapshot<T> = Snapshot(value)
    }
}
