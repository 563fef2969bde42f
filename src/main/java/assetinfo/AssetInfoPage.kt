package assetinfo

import alerts.BuilderType
import pages.PagerPage

/** The wallet details' page about the asset [assetId] ([type] says whose details show it). */
class AssetInfoPage(private val assetId: String, private val type: BuilderType) : PagerPage {
    override fun fragment(): AssetInfoFragment = AssetInfoFragment()
    override fun tag(): String = "asset_info_${type.name}_$assetId"
}
