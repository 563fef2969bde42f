package app.db

import assets.Asset
import assets.AssetWithAppearance
import outcome.Outcome

/**
 * The asset this row of the assets table describes, mapped as the rows joined with their
 * appearance are (the table's row has no appearance, status or family name of its own).
 */
fun AssetEntity.toAsset(): Asset = Outcome.fromAsset(
    AssetWithAppearance(
        id, name, shortName, decimals, contract, family, category, darkLogo, lightLogo, index, isCashback,
        evmChainId, evmFamily, evmChainIconDark, evmChainIconLight, evmFamilyShortName, evmFamilyFullName,
        parentAssetId, "", "", null, null, null, null, null, null, null
    )
)
