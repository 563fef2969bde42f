/*
 * Kind 0 applies Effects.applyTo to a FragmentTransaction input and returns that input; any other
 * kind turns an Int input into its string, so 42 becomes "42".
 */
package app.home.ui

import androidx.fragment.app.FragmentTransaction
import uikit.Effects

class MultiFunction(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> {
                val transaction = input as FragmentTransaction
                Effects.applyTo(transaction)
                transaction
            }
            else -> (input as Int).toString()
        }
    }
}
