/*
 * Adapts one untyped target to four callback interfaces. Each interface method casts the target to
 * the one type that method needs, so a wrong target fails with a ClassCastException only when that
 * method is called.
 */
package app.rx.handlers

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import app.scan.ScannerFragment
import app.camera.CaptureOptionsControl
import result.Outcome
import app.futures.FutureAdapter
import app.predicates.PairPredicate
import app.tasks.NamedRunnable

class CallbackAdapter(
    val target: Any,
) : ThrowingFunction, PairPredicate, FutureAdapter.Resolver, ImageAnalysis.Analyzer {
    /** The camera's frames go to the scanner screen. */
    override fun analyze(image: ImageProxy) = (target as ScannerFragment).analyze(image)


    override fun test(o: Any?, o1: Any?): Boolean {
        val predicate = target as (Any?, Any?) -> Boolean
        return predicate.invoke(o, o1)
    }

    override fun apply(it: Any): Any {
        return target as Outcome.Failure
    }

    override fun attachCompleter(completer: FutureAdapter.Completer): Any {
        val control = target as CaptureOptionsControl
        // The task goes to the control's own executor, and the fixed label is returned at once,
        // before the task has run.
        val task = NamedRunnable(3, control, completer)
        control.executor.execute(task)
        return "clearCaptureRequestOptions"
    }

}
