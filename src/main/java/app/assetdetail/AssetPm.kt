package app.assetdetail

import app.model.AssetModel
import app.wallet.CallerType
import assets.Asset
import base.BasePresenter
import io.noone.androidwallet.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.math.RoundingMode
import javax.inject.Provider
import messages.MainMessage
import messages.ReceiveMessage
import resources.ResourcesRepository
import wallet.Wallet
import wallets.WalletsRepository

/**
 * The asset screen of [assetId]: the asset, the balance of the wallet holding it and its price. A
 * pull syncs that wallet first. The info row opens the asset's info, the options row its options,
 * the receive row the receive sheet.
 */
class AssetPm(
    private val assetId: String,
    private val repositoryProvider: Provider<WalletsRepository>,
    private val resources: ResourcesRepository
) : BasePresenter() {

    private var asset: Asset? = null

    /** True while the screen loads as it opens. */
    val loadingState = state(false)

    val assetItems = state<List<AssetModel>>()

    val errorMessage = command<String>()

    /** Sent when a refresh has ended, well or not. */
    val refreshFinished = command<Unit>()

    val detailRequests = action<CallerType>()

    val selectRequests = action<AssetModel>()

    override fun onCreate() {
        disposables.add(detailRequests.startWithItem(CallerType.OPEN)
            .doOnNext { if (it == CallerType.OPEN) loadingState.accept(true) }
            .switchMapSingle { caller ->
                load(caller)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError { errorMessage.accept(it.message ?: it.javaClass.simpleName) }
                    .onErrorReturnItem(assetItems.value ?: emptyList())
                    .doFinally {
                        loadingState.accept(false)
                        refreshFinished.accept(Unit)
                    }
            }
            .subscribe { assetItems.accept(it) })
        disposables.add(selectRequests.subscribe { row ->
            val asset = asset ?: return@subscribe
            when (row.kind) {
                AssetModel.Kind.INFO -> navigationMessages.accept(MainMessage.ShowAssetInfo(asset))
                AssetModel.Kind.OPTIONS -> navigationMessages.accept(MainMessage.ShowAssetOptions(asset))
                AssetModel.Kind.RECEIVE -> navigationMessages.accept(ReceiveMessage.OpenReceiveSheet)
                AssetModel.Kind.BALANCE, AssetModel.Kind.PRICE -> Unit
            }
        })
    }

    private fun load(caller: CallerType): Single<List<AssetModel>> = Single.defer {
        val repository = repositoryProvider.get()
        repository.observeWalletsByAsset(assetId).flatMap { wallet ->
            if (caller == CallerType.PULL_TO_REFRESH) repository.syncWallets(listOf(wallet), null)
            repository.observeAsset(assetId).map { asset ->
                this.asset = asset
                rowsOf(asset, wallet)
            }
        }
    }

    private fun rowsOf(asset: Asset, wallet: Wallet): List<AssetModel> {
        val fiat = "${wallet.fiatSymbol}${wallet.fiatBalance.setScale(2, RoundingMode.HALF_UP).toPlainString()}"
        val price = "${wallet.fiatSymbol}${wallet.fiatPrice.stripTrailingZeros().toPlainString()}"
        return listOf(
            AssetModel(AssetModel.Kind.INFO, asset.name, asset.network ?: wallet.family.code.uppercase()),
            AssetModel(AssetModel.Kind.BALANCE, "${wallet.balance.stripTrailingZeros().toPlainString()} ${wallet.shortName}", fiat),
            AssetModel(AssetModel.Kind.PRICE, resources.getString(R.string.exist1_asset_price), price),
            AssetModel(AssetModel.Kind.RECEIVE, resources.getString(R.string.exist1_asset_receive), ""),
            AssetModel(AssetModel.Kind.OPTIONS, resources.getString(R.string.exist1_asset_options), "")
        )
    }
}
