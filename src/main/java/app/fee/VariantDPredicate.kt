/*
 * Picks the notice delegate: true only for FeeListItem.Notice, whatever the list or position.
 */
package app.fee

import app.feeitems.FeeListItem
import kotlin.jvm.internal.Lambda

class VariantDPredicate(arity: Int) : Lambda<Boolean>(arity), Function3<Any?, List<*>, Int, Boolean> {
    override operator fun invoke(item: Any?, items: List<*>, position: Int): Boolean = item is FeeListItem.Notice
}
