package transform

/** Turns one value of a stream into another. */
interface Transformer {
    fun apply(error: Any?): Any?
}
