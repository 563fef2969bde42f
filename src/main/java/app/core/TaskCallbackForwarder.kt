/*
 * Forwards a finished Task to a TaskEmitter listener, wrapping the result as Success or the
 * exception as Failure; a failed task without an exception gets a plain Throwable.
 */
package app.core

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import emitter.TaskEmitter
import result.TaskResult

class TaskCallbackForwarder(private val callback: Any) : OnCompleteListener<Any> {
    override fun onComplete(task: Task<Any>) {
        if (task.isSuccessful) {
            (callback as TaskEmitter.Listener<Any>).onResult(TaskResult.Success(task.result))
        } else {
            (callback as TaskEmitter.Listener<Any>).onResult(TaskResult.Failure(task.exception ?: Throwable()))
        }
    }
}
