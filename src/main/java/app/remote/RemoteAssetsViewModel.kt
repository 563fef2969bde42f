package app.remote

import app.remote.api.RemoteAsset

/** The assets the server lists, as rows: [mapper] turns each into its row. */
class RemoteAssetsViewModel {

    /** A row of the list: the asset's [id] and the text shown for it. */
    data class Row(val id: String, val title: String)

    class Mapper {
        fun map(asset: RemoteAsset): Row = Row(asset.id, "${asset.name} (${asset.symbol})")
    }

    val mapper = Mapper()
}
