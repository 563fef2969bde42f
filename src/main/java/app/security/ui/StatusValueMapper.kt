/*
 * Same unwrapping as ResultValueMapper: returns the boolean held by the Wrapper.
 */
package app.security.ui

import common.Wrapper
import io.reactivex.rxjava3.functions.Function

object StatusValueMapper : Function<Wrapper<Boolean>, Boolean> {
    override fun apply(it: Wrapper<Boolean>): Boolean {
        return it.value
    }
}
