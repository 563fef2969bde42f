/*
 * Builds one label from an AddressMap. Each group's items are mapped by ItemMapper, joined with ",
 * " and wrapped in the delimiter on both sides, and a null group gives an empty string. The group
 * strings are then mapped by ValueMapper, joined with ", " and followed by the suffix.
 */
package app.rx.lambdas

import app.mapping.AddressMap
import app.mapping.ItemMapper
import app.mapping.ValueMapper
import func.ThrowingFunction

class AddressLabelMapper : ThrowingFunction<AddressMap, String?> {
    override fun apply(addressMap: AddressMap): String {
        val all = addressMap.groups
        val list = ArrayList<String>(all.keys.size)
        for (k in all.keys) {
            val arr = all[k]
            val opt = arr?.joinToString(
                postfix = addressMap.delimiter,
                prefix = addressMap.delimiter,
                transform = ItemMapper(0)
            ).orEmpty()
            list.add(opt)
        }
        return list.joinToString(postfix = addressMap.suffix, transform = ValueMapper(0))
    }

    companion object {
        @JvmField
        val INSTANCE = AddressLabelMapper()
    }
}
