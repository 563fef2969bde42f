package app.wallet.domain

import func.l_2

/**
 * Joins the inner lists in order, so [[a], [], [b, c]] gives [a, b, c].
 */
private object FlattenMapper : l_2<List<List<Any>>, List<Any>> {
    override fun apply_2(it: List<List<Any>>) = it.flatten()
}
