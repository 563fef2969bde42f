package result

/** The end of an asynchronous task: [Success] with the task's result, or [Failure] with its error. */
sealed class TaskResult<out T> {

    data class Success<out T>(val value: T?) : TaskResult<T>()

    data class Failure(val error: Throwable) : TaskResult<Nothing>()
}
