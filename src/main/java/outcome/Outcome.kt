package outcome

import asset.AssetCategory
import asset.Network
import assets.Asset
import assets.AssetWithAppearance

/**
 * Maps the asset rows of the database (an asset joined with its appearance) to the app's assets.
 * The services get it from the app's component and hold it as their database asset mapper.
 */
class Outcome {

    fun toAsset(row: AssetWithAppearance): Asset = fromAsset(row)

    companion object {

        /**
         * The asset a row describes. Its chain is the row's family; an EVM token's network is its
         * EVM family, and an EVM asset's market is its EVM chain (the chain's id its value). The light-theme
         * logos are the icons, the dark ones their fallbacks.
         */
        @JvmStatic
        fun fromAsset(row: AssetWithAppearance): Asset {
            val blockchain = Network.fromCode(row.family)
            return Asset(
                id = row.id,
                name = row.assetName,
                shortName = row.shortname,
                decimals = row.assetDecimals,
                type = typeOf(blockchain),
                category = AssetCategory.parse(row.category),
                blockchain = blockchain,
                network = row.evmFamily ?: row.family,
                address = row.contract.ifEmpty { null },
                parentId = row.parentAssetId.ifEmpty { null },
                market = row.evmChainId?.let { Asset.Market(row.evmFamily ?: row.family, row.evmFamilyFullname ?: row.assetName, it) },
                iconUrl = row.lightLogo ?: row.darkLogo.orEmpty(),
                fallbackIconUrl = row.darkLogo ?: row.lightLogo.orEmpty(),
                networkLogoURL = row.evmChainIconLight.orEmpty(),
                darkNetworkLogoURL = row.evmChainIconDark.orEmpty(),
                description = row.familyName
            )
        }

        /** The coin family an asset of [network] belongs to; NO_ASSET where the app has none. */
        private fun typeOf(network: Network): Asset.Type = when (network) {
            Network.BTC, Network.BTC_SEGWIT -> Asset.Type.BTC
            Network.LTC_SEGWIT -> Asset.Type.LTC_Legacy
            Network.BCH -> Asset.Type.BCH
            Network.DOGE -> Asset.Type.DOGE
            Network.XDC -> Asset.Type.XDC
            Network.CARDANO -> Asset.Type.ADA
            Network.ETH, Network.EVM -> Asset.Type.ETHEREUM
            Network.TRX -> Asset.Type.TRON
            Network.EOS -> Asset.Type.EOS
            Network.TON -> Asset.Type.TON
            Network.SOLANA, Network.RIPPLE, Network.UNKNOWN -> Asset.Type.NO_ASSET
        }
    }
}
