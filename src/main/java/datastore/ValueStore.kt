package datastore

/** Where a counter's value is written. */
interface ValueStore {
    fun setValue(value: Int)
}
