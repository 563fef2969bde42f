/*
 * Passes only LockOption.PASS; every other lock option fails the test.
 */
package app.pin

import app.alerts.LockOption
import func.ThrowingPredicate

object PassResultFilter : ThrowingPredicate<LockOption> {

    override fun test(e: LockOption): Boolean {
        return e == LockOption.PASS
    }
}
