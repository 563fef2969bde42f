package app.fee

import assets.Asset

/**
 * Tests one list element against [target]; [kind] chooses the test. Kind 7: the element is an
 * [Asset] whose id is [target] (an asset id).
 */
class AssetPredicate(
    private val target: Any?,
    private val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? = when (kind) {
        7 -> (arg as Asset).id == target
        else -> throw IllegalArgumentException("AssetPredicate has no kind $kind")
    }
}
