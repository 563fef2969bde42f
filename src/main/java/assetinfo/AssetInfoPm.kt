package assetinfo

import assets.Asset
import base.BasePresenter

/** What the asset-info dialog shows of [asset], and its close button. */
class AssetInfoPm(val asset: Asset) : BasePresenter() {

    /** Fires when the dialog is to close. */
    val dismiss = command<Unit>()

    val closeClicks = action<Unit> { clicks -> clicks.doOnNext { dismiss.accept(Unit) } }
}
