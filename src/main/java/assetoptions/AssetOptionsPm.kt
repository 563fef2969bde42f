package assetoptions

import asset.AssetCategory
import asset.Network
import assets.Asset
import base.BasePresenter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Provider
import logging.AppLogger
import messages.MainMessage
import tron.TronWalletArgs
import wallets.WalletsRepository

/**
 * The options of [asset]: about the asset, (for a coin) adding one of its tokens, and (for the
 * Tron coin) its wallet's energy and bandwidth.
 */
class AssetOptionsPm(
    val asset: Asset,
    private val walletsRepository: Provider<WalletsRepository>
) : BasePresenter() {

    /** Tokens are added under a coin, so a token offers no adding. */
    val canAddToken: Boolean get() = asset.category == AssetCategory.WALLET

    /** Only the Tron coin's wallet has energy and bandwidth. */
    val hasTronResources: Boolean get() = asset.category == AssetCategory.WALLET && asset.blockchain == Network.TRX

    /** Fires when the dialog is to close. */
    val dismiss = command<Unit>()

    val infoClicks = action<Unit> { clicks -> clicks.doOnNext { pick(MainMessage.ShowAssetInfo(asset)) } }

    val addTokenClicks = action<Unit> { clicks -> clicks.doOnNext { pick(MainMessage.OpenAddToken) } }

    val tronClicks = action<Unit> { clicks ->
        clicks.switchMapSingle {
            walletsRepository.get().observeWalletsByAsset(asset.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
            .doOnNext { pick(MainMessage.OpenTronWallet(TronWalletArgs(it.id))) }
            .doOnError { AppLogger.e(it) }
    }

    private fun pick(message: MainMessage) {
        dismiss.accept(Unit)
        navigationMessages.accept(message)
    }
}
