package app.rx.combine

import android.os.Bundle

/**
 * Renders a Bundle as text, one "key : value" line per key; a nested Bundle is rendered in place
 * of its line, one level deeper (see [BundleFormatter] for the indent).
 */
object BundleText {

    @JvmStatic
    fun format(depth: Int, bundle: Bundle): String =
        bundle.keySet().joinToString(separator = "\n", transform = { BundleFormatter(depth, bundle).invoke(it).toString() })
}
