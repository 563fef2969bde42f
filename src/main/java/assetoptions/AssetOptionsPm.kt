package assetoptions

import asset.AssetCategory
import assets.Asset
import base.BasePresenter
import messages.MainMessage

/** The options of [asset]: about the asset, and (for a coin) adding one of its tokens. */
class AssetOptionsPm(val asset: Asset) : BasePresenter() {

    /** Tokens are added under a coin, so a token offers no adding. */
    val canAddToken: Boolean get() = asset.category == AssetCategory.WALLET

    /** Fires when the dialog is to close. */
    val dismiss = command<Unit>()

    val infoClicks = action<Unit> { clicks -> clicks.doOnNext { pick(MainMessage.ShowAssetInfo(asset)) } }

    val addTokenClicks = action<Unit> { clicks -> clicks.doOnNext { pick(MainMessage.OpenAddToken) } }

    private fun pick(message: MainMessage) {
        dismiss.accept(Unit)
        navigationMessages.accept(message)
    }
}
