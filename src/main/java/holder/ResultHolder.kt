package holder

/** The outcome of a step: [Success] with its value, or [Failure] with what is known of the error. */
sealed class ResultHolder<out T> {

    data class Success<out T>(val value: T) : ResultHolder<T>()

    data class Failure(val error: Any?) : ResultHolder<Nothing>()
}
