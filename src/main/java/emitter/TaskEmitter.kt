package emitter

import result.TaskResult

/** Hands the result of an asynchronous task to a listener. */
interface TaskEmitter {

    /** Receives the one result of a task. */
    fun interface Listener<T> {
        fun onResult(result: TaskResult<T>)
    }
}
