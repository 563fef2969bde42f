package result

/**
 * The state a screen shows. [Content] carries the value to show, which may be null.
 */
sealed class UiState<out T> {

    data class Content<out T>(val value: T) : UiState<T>()
}
