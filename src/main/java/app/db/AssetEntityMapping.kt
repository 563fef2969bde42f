package app.db

import asset.AssetCategory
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

/**
 * The row of the assets table this asset is stored as for the credential [credentialId], at [index]
 * in the list; [evmChainId] is its EVM chain's id (null off EVM). Its category is stored as "coin" or
 * "token" and its family as its chain's code, as the table's queries read them.
 */
fun Asset.toEntity(credentialId: Int, index: Int, evmChainId: Long?): AssetEntity = AssetEntity(
    credentialId, id, name, shortName, decimals, address.orEmpty(), blockchain.code,
    if (category == AssetCategory.TOKEN) "token" else "coin", fallbackIconUrl.ifEmpty { null }, iconUrl.ifEmpty { null },
    index, false, evmChainId, network, darkNetworkLogoURL.ifEmpty { null }, networkLogoURL.ifEmpty { null }, null, null,
    parentId.orEmpty()
)
