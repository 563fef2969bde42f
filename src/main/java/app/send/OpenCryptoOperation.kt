/*
 * Works out which screen or event a crypto operation should open and streams OpenState values for
 * the UI. Assets are read once after the first non-empty emission and the requested asset is
 * looked up by id. The operation type then picks a Buy or Sell screen, or a Receive or Send event
 * resolved against the first wallets list. Each outcome is turned into OpenState: a Synced result
 * emits Opening and then states from the sync progress stream, and a Failed result emits a single
 * ShowScreen.
 */
package app.send

import assets.Asset
import buy.BuyScreen
import app.events2.ScreenEvent
import app.alerts.data.AssetsGateway
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Predicate
import kotlin.jvm.internal.Ref
import navigation.StateItem
import providers.BuyProvider
import providers.SellProvider
import screens.Screen
import selection.SelectedWalletProvider
import sell.SellScreen
import settings.SettingsStore
import trade.BuyAssetsScreen
import trade.SellAssetsScreen
import wallet.CryptoOperation
import wallet.Wallet
import wallet.WalletSelection
import wallets.WalletsRepository

class OpenCryptoOperation(
    val assetsGateway: AssetsGateway,
    val syncManager: SettingsStore,
    val walletsRepository: WalletsRepository,
    val selectedWalletProvider: SelectedWalletProvider
) {
    /**
     * The result is cold, and nothing is read until it is subscribed. assetInfo may be null and is
     * handed on to the helper functions unchanged.
     */
    fun openCryptoOperation(async: CryptoOperation, assetId: String, assetInfo: WalletSelection?): Flowable<OpenState> {
        val assets = assetsGateway.observeAssets()

        // Empty asset lists are skipped, so the Single waits for the first non-empty list. If no
        // asset has a matching id, selectAsset is null, and the events below then carry a null
        // ticker.
        val selectAsset = assets.filter(NonEmptyFilter).firstOrError().flatMap {
            val selectAsset = it.firstOrNull { asset -> asset.id == assetId }

            when (async) {
                is CryptoOperation.Buy -> {
                    // showAssetList chooses the asset picker. Otherwise the provider screen opens
                    // with the given properties, falling back to the INTERNAL provider when they
                    // are null.
                    val screen: Screen = if (async.showAssetList) {
                        BuyAssetsScreen()
                    } else {
                        BuyScreen(async.properties ?: BuyProvider.INTERNAL)
                    }
                    Single.fromCallable(SelectionCallable(this, selectAsset, assetInfo)).map(ScreenOutcomeMapper(screen))
                }
                is CryptoOperation.Sell -> {
                    val screen: Screen = if (async.showAssetList) {
                        SellAssetsScreen()
                    } else {
                        SellScreen(async.properties ?: SellProvider.INTERNAL)
                    }
                    Single.fromCallable(SelectionCallable(this, selectAsset, assetInfo)).map(ScreenOutcomeMapper(screen))
                }
                is CryptoOperation.Receive -> {
                    val walletEvent = ScreenEvent.ReceiveClicked(selectAsset?.ticker())
                    val walletsSingle = walletsRepository.observeWallets().firstOrError()
                    // Each call gets a new BooleanRef, which starts out false. SyncStateMapper
                    // reads it to choose between Synced and Failed.
                    walletsSingle.flatMap(WalletSyncMapper(this, selectAsset, walletEvent, Ref.BooleanRef(), assetInfo))
                }
                is CryptoOperation.Send -> {
                    val sendEvent = ScreenEvent.SendClicked(selectAsset?.ticker(), null)
                    val walletsSingle = walletsRepository.observeWallets().firstOrError()
                    walletsSingle.flatMap(WalletSyncMapper(this, selectAsset, sendEvent, Ref.BooleanRef(), assetInfo))
                }
            }
        }

        // This maps SyncOutcome, not the asset, because the when above produces a SyncOutcome in
        // every branch.
        return selectAsset.toFlowable().flatMap {
            when (it) {
                is SyncOutcome.Synced -> {
                    // Opening is always emitted before any progress state. Because concatArray
                    // waits for Opening to complete, it comes first even when the progress stream
                    // emits at once.
                    val progress = syncManager.observeSyncProgress().flatMap(SyncProgressMapper(it, this))
                    Flowable.concatArray<OpenState>(Flowable.just(OpenState.Opening), progress)
                }
                is SyncOutcome.Failed -> {
                    Flowable.just<OpenState>(OpenState.ShowScreen(it.error))
                }
            }
        }
    }

    /**
     * This is the result of resolving an operation. Synced holds the wallet that was picked and
     * the event to show once it finishes syncing. Failed holds the item to show right away.
     */
    sealed class SyncOutcome {
        class Synced(val syncWallet: Wallet, val walletInfo: ScreenEvent) : SyncOutcome()
        class Failed(val error: StateItem) : SyncOutcome()
    }

    /**
     * These are the UI states the stream emits. Idle and Done come only from SyncProgressMapper.
     */
    sealed class OpenState {
        object Idle : OpenState()
        object Opening : OpenState()
        class ShowScreen(val screen: StateItem) : OpenState()
        object Done : OpenState()
    }

    /**
     * Used with filter so that empty asset lists never reach firstOrError.
     */
    object NonEmptyFilter : Predicate<List<Asset>> {
        override fun test(t: List<Asset>): Boolean = t.isNotEmpty()
    }
}
