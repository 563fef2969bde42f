package rows

import coins.AssetItem
import data.Option

/** The rows of kind [kind] (0: the trade coin selector's) of [items], the one keyed [selectedId] marked. */
class AssetRows(
    private val kind: Int,
    private val items: List<AssetItem>,
    private val mapper: AssetRowMapper,
    private val selectedId: Option<String>
) : () -> List<Any> {
    override fun invoke(): List<Any> = when (kind) {
        0 -> items.map { mapper.map(it, it.id == selectedId.value) }
        else -> throw IllegalArgumentException("No rows of kind $kind")
    }
}
