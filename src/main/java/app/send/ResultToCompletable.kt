/*
 * Turns a result state into a Completable: success completes, and failure errors with the state's
 * error or, when that is null, a new SyncException.
 */
package app.send

import func.ThrowingFunction
import io.reactivex.rxjava3.core.Completable
import ui.text.ResultState
import app.sync.SyncException

object ResultToCompletable : ThrowingFunction<ResultState, Completable> {
    override fun apply(state: ResultState): Completable {
        return if (state.isSuccess) {
            Completable.complete()
        } else {
            Completable.error(state.error ?: SyncException())
        }
    }
}
