/*
 * Acts as two different functions, picked by how many arguments the caller passes. The
 * two-argument form joins the asset and wallet lists into an (AssetGroup, List<PickerItem>) pair
 * for the group held in `extra`. The one-argument form picks its result by `kind`. Kind 1 combines
 * a credential fetch with the current session, and any other kind submits through the exchange
 * client.
 */
package app.market

import app.buy.BuyRepository
import app.exchange3.ExchangeNetwork
import app.rx.combine.TextFormat
import assets.Asset
import func.ThrowingBiFunction
import func.ThrowingFunction
import grouping.GroupedAsset
import groups.AssetGroup
import ordering.GroupedAssetComparator
import picker.PickerItem
import steps.ResultZipper
import wallet.Wallet
import java.math.BigInteger

class AssetWalletMapper(
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
    @JvmField val extra: Any?
) : ThrowingBiFunction<Any?, Any?, Any?>,
    ThrowingFunction<Any?, Any?> {

    /**
     * The returned pair has the same shape that AssetSelectionConsumer unpacks.
     */
    override fun apply(first: Any?, second: Any?): Any? {
        val assets = first as List<Asset>
        val wallets = second as List<Wallet>
        val baseGroup = extra as AssetGroup
        val assetIds = baseGroup.assetIds

        // Keeps the assets that belong to the group, collects their parent ids, and then looks up
        // those parent assets in the same list.
        val groupAssets = assets.filter { it.id in assetIds }
        val mainAssets = groupAssets.map { it.parentId }
        val resolvedAssets = assets.filter { it.id in mainAssets }

        val mainGroups = groupAssets.map { sub ->
            val mainAsset = resolvedAssets.firstOrNull { sub.parentId == it.id }
                ?: throw NoSuchElementException("Collection contains no element matching the predicate.")
            val wallet = wallets.firstOrNull { it.assetId() == sub.id }
            // The label is the shortened address followed by the wallet title. It is null when no
            // wallet holds the asset.
            val walletName = wallet?.let { "${TextFormat.shorten(it.address(), 0, 7)} ${it.title()}" }
            GroupedAsset(mainAsset, sub, walletName)
        }.sortedWith(GroupedAssetComparator(0))

        // Each sorted entry becomes one picker item, so the comparator decides the order the
        // picker shows.
        val balances = mainGroups.map { group ->
            val price = group.parent.network
            // When the parent has a network, the network's name and image replace the parent's own
            // name and image.
            val symbol = price?.name ?: group.parent.name
            val value = price?.image ?: group.parent.image()
            PickerItem(
                group.asset.id,
                value.primary(),
                value.secondary(),
                symbol,
                group.parent.decimals,
                group.walletName
            )
        }

        return Pair(baseGroup, balances)
    }

    override fun apply(t: Any?): Any? {
        // Only kind 1 takes the first branch. Every other kind reads `owner` as ExchangeNetwork
        // and `extra` as BigInteger.
        return when (kind) {
            1 -> {
                val credId = t as Int
                val repository = owner as BuyRepository
                // `extra` must be a String here, and it is passed with the credential id to the
                // fetch.
                io.reactivex.rxjava3.core.Flowable.combineLatest(
                    repository.credentials.fetch(credId, extra as String),
                    repository.session.current(),
                    ResultZipper(repository.converter, 4)
                )
            }

            else -> {
                val credId = t as Int
                val store = (owner as ExchangeNetwork).client
                store.submit(credId, extra as BigInteger)
            }
        }
    }
}
