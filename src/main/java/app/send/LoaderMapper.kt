package app.send

/**
 * Converts amounts between an asset and BTC. [RateType] tells the direction of a conversion:
 * ASSET_FOR_BTC multiplies a rate by the asset's unit price, BTC_FOR_ASSET divides by it.
 */
class LoaderMapper {

    enum class RateType {
        ASSET_FOR_BTC,
        BTC_FOR_ASSET
    }
}
