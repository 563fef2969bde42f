package app.push

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import io.reactivex.rxjava3.core.SingleEmitter
import result.Outcome

/**
 * Hands the result of a finished task (the push token request) to a Single's emitter: the value as
 * [Outcome.Success], a failed or cancelled task as [Outcome.Failure], so the Single itself never
 * errors. [kind] names the task the listener was made for; the token request is kind 0.
 */
class EmitterCompleteListener(
    private val emitter: SingleEmitter<Any>,
    val kind: Int
) : OnCompleteListener<String> {

    override fun onComplete(task: Task<String>) {
        if (task.isSuccessful) {
            emitter.onSuccess(Outcome.Success(task.result))
        } else {
            val error = task.exception ?: IllegalStateException("The task was cancelled")
            emitter.onSuccess(Outcome.Failure(error))
        }
    }
}
