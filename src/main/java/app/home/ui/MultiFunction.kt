package app.home.ui

import androidx.fragment.app.FragmentTransaction
import app.exchange.TransactionUtils

/**
 * Kind 0 applies default animations to a transaction and returns it. Any other kind turns an Int
 * into text.
 */
class MultiFunction(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> {
                val transaction = input as FragmentTransaction
                TransactionUtils.setDefaultAnimations(transaction)
                transaction
            }
            else -> (input as Int).toString()
        }
    }
}
