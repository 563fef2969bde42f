/*
 * Lets through every result state that is no longer pending, successful or not.
 */
package app.send

import func.ThrowingPredicate
import ui.text.ResultState

object SuccessResultFilter : ThrowingPredicate<ResultState> {
    override fun test(state: ResultState): Boolean {
        return !state.isPending
    }
}
