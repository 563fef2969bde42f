package assets

import common.EventWrapper
import prices.AssetPrice

/** An asset offered for a swap ([info]) with its fiat price, empty where none is known. */
data class AssetEntry(
    val info: Asset,
    val price: EventWrapper<AssetPrice>
)
