/*
 * Turns each wallet-and-assets update into the overview's screen state. It clears loading, then
 * sets the header name and upper-case symbol, the network symbol with the asset appearance, and
 * the managed and performance flags. Each value comes from the first present source, in the order
 * wallet, detected balance asset, asset, then market. The market is used only for the name and
 * symbol.
 */
package app.wallet.overview

import app.assetdetail.WalletsAndAssetsModel as WalletAndAssets
import asset.AssetCategory
import app.wallet.tron.Account
import app.wallet.tron.Trc20Token
import app.core.AssetAppearanceResolver
import func.ThrowingConsumer
import presentation.Presenter
import app.wallet.storage.EvmErc20Token as OtherToken
import app.wallet7.RippleWallet
import java.util.Locale

internal class WalletHeaderUpdater(private val viewModel: WalletViewModel2) : ThrowingConsumer<Any?> {
    override fun accept(value: Any?) {
        val wrapper = value as WalletAndAssets
        // Loading is cleared before any field is read, so it ends even when no source is present.
        Presenter.set(viewModel.loadingState, false)
        val marketWrapper = viewModel.marketState
        val market = marketWrapper.value
        val hasMarket = marketWrapper.hasValue
        val asset = wrapper.asset
        val detected = wrapper.detectedBalanceAsset
        val wallet = wrapper.wallet
        // When no source is present, the name is an empty string, not null.
        val name = when {
            wallet != null -> wallet.name
            detected != null -> {
                val da = detected.asset
                val tag = da.tag
                // A non-empty tag is appended after one space, so name "Coin" with tag "X" gives
                // "Coin X".
                if (tag.length > 0) "${da.name} $tag" else da.name
            }
            asset != null -> {
                val tag = asset.tag
                if (tag.length > 0) "${asset.name} $tag" else asset.name
            }
            hasMarket -> market!!.name
            else -> null
        } ?: ""
        val symbol = when {
            wallet != null -> wallet.symbol
            detected != null -> detected.asset.symbol
            asset != null -> asset.symbol
            hasMarket -> market!!.symbol
            else -> null
        }
        // Locale.ROOT keeps the upper-casing independent of the device locale. A missing symbol
        // gives an empty string.
        val symbolUpper = symbol?.uppercase(Locale.ROOT) ?: ""
        Presenter.set(viewModel.headerState, Pair(name, symbolUpper))
        // Only the first available source is used; a missing symbol there does not fall through to the next one.
        val networkSymbolA: String? = when {
            // A wallet gives its family code here, not its symbol.
            wallet != null -> wallet.family.code
            detected != null -> {
                val da = detected.asset
                val daMarket = da.market
                // Without a market, a non-WALLET asset uses its upper-cased ticker, or its id if
                // the ticker is empty. A WALLET asset gives null, which skips the asset-info
                // update.
                if (daMarket != null) {
                    daMarket.symbol
                } else if (da.category !== AssetCategory.WALLET) {
                    da.ticker.uppercase(Locale.ROOT).ifEmpty { da.id }
                } else {
                    null
                }
            }
            asset != null -> {
                val assetMarket = asset.market
                if (assetMarket != null) {
                    assetMarket.symbol
                } else if (asset.category !== AssetCategory.WALLET) {
                    asset.ticker.uppercase(Locale.ROOT).ifEmpty { asset.id }
                } else {
                    null
                }
            }
            else -> null
        }
        val networkSymbol = networkSymbolA
        // With no network symbol, assetInfoState keeps whatever it held before.
        if (networkSymbol != null) {
            val appearance = AssetAppearanceResolver.resolve(wrapper)
            if (appearance != null) {
                // The appearance is cached, so a later update whose appearance resolves to null
                // can still show the last one found.
                viewModel.lastAssetInfo = appearance
            }
            // resolve is called again here; if it returns null, lastAssetInfo is used, which holds
            // the latest non-null appearance.
            val resolved = AssetAppearanceResolver.resolve(wrapper) ?: viewModel.lastAssetInfo
            Presenter.set(viewModel.assetInfoState, Pair(networkSymbol, resolved))
        }
        // This is true only for these three wallet types, and false when the wallet is null.
        val isManaged = wallet is OtherToken || wallet is Trc20Token || wallet is Account
        Presenter.set(viewModel.isManagedState, isManaged)
        // Performance shows only for a Ripple wallet whose balance is at least RippleWallet.TEN.
        val showPerformance = (wallet is RippleWallet) && wallet.balance >= RippleWallet.TEN
        Presenter.set(viewModel.showPerformanceState, showPerformance)
    }
}
