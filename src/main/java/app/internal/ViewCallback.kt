/*
 * Wraps one untyped target for four callback interfaces, each method casting it to its own type.
 */
package app.internal

import adapters.FutureAdapter
import androidx.camera.view.PreviewView
import filters.Filter
import mapping.Mapper
import sync.Guard
import tasks.TaskRunner

class ViewCallback(val target: Any) : FutureAdapter.Resolver, Guard.Section, Mapper, Filter {
    override fun apply(o: Void?): Nothing? {
        (target as androidx.camera.view.a_2).b(PreviewView.StreamState.STREAMING)

        return null
    }

    /**
     * Stores the completer in requestCompleter and returns a fixed tag string.
     */
    override fun attachCompleter(p0: FutureAdapter.Completer?): Any =
        "RequestCompleteFuture".also { (target as CaptureFutures).requestCompleter = p0 }

    /**
     * Processes the runner's pending work and always returns null.
     */
    override fun runAction(): Nothing? {
        (target as TaskRunner).pending.process()

        return null
    }

    /**
     * Unchecked cast: a target that is not a function fails with ClassCastException when test() is
     * called.
     */
    @Suppress("UNCHECKED_CAST")
    override fun test(o: Any?): Boolean = (target as (Any?) -> Boolean).invoke(o)
}
