/*
 * Picks one of five results by kind: 0 logs a pairing success, 1 returns a fixed string, 2 builds
 * a fade animator for a list of views, 3 parses a string with BigDecimalUtils, and any other kind
 * wraps a UtxoEntry value in a BigDecimal.
 */
package app.wallet2

import anim.ViewsUpdateListener
import android.animation.ValueAnimator
import android.util.Log
import android.view.View
import app.rx.combine.BigDecimalUtils
import utxo.UtxoEntry
import java.math.BigDecimal

internal class MultiFunction(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? =  when (kind) {
        0 -> {
            Log.d("WCv2", "pairing success")
            Unit
        }
        1 -> "840"
        2 -> {
            val views = p1 as List<View>
            // Runs once from 1.0 to 0.5 over 200 ms; with repeatCount 0, the REVERSE mode never
            // applies.
            ValueAnimator.ofFloat(1.0f, 0.5f).apply {
                duration = 200
                repeatMode = ValueAnimator.REVERSE
                repeatCount = 0
                // The animator is returned without being started, so the caller has to start it.
                addUpdateListener(ViewsUpdateListener(views, 0))
            }
        }
        3 -> BigDecimalUtils.parse(p1 as String)
        else -> BigDecimal((p1 as UtxoEntry).value)
    }
}
