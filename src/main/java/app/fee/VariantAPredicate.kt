/*
 * Picks the summary delegate: true only for FeeListItem.Summary, whatever the list or position.
 */
package app.fee

import app.feeitems.FeeListItem
import kotlin.jvm.internal.Lambda

class VariantAPredicate(arity: Int) : Lambda<Boolean>(arity), Function3<Any?, List<*>, Int, Boolean> {
    override operator fun invoke(item: Any?, items: List<*>, position: Int): Boolean = item is FeeListItem.Summary
}
