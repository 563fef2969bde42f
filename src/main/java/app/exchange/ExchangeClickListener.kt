package app.exchange

import android.view.View

/** The click of a configuration dialog's view; kind 0 closes the [BitcoinLikeConfigurationFragment] [target]. */
class ExchangeClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as BitcoinLikeConfigurationFragment).dismiss()
            else -> throw IllegalArgumentException("No click of kind $kind")
        }
    }
}
