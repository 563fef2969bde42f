/*
 * When invoked, returns rows for wallet asset entries. A non-empty list is sorted with
 * WalletAssetEntryComparator and each entry is mapped to a BrareNiaItem. An empty list yields
 * h_2.t applied to one EmptyItem. An entry with a balance takes its balance text, images and
 * selection from the AssetBalance. An entry without one takes images from the asset and display
 * and is never selected.
 */
package app.ui.transactions

import C8.h_2
import app.brarenia.model.BrareNiaItem
import asset.AssetBalance
import data.ValueState
import exchange.WalletAssetEntry
import format.AmountFormatter
import kotlin.jvm.functions.Function0
import placeholder.EmptyItem

class MappedItemsSupplier(
    val entries: List<WalletAssetEntry>,
    val strings: ErrorStringsSource,
    val selected: ValueState<*>
) : Function0<Any> {

    override fun invoke(): Any =
        if (entries.isNotEmpty()) {
            entries.sortedWith(WalletAssetEntryComparator()).map { entry ->
                val balance = entry.balance
                val display = entry.display
                val asset = entry.asset
                val hasBalance = balance.hasValue
                val subtitle = display.subtitle
                val networkName = asset.networkName
                val shortName = asset.shortName
                if (hasBalance) {
                    val subtitleText = subtitle ?: ""
                    val format = strings.resourcesRepository.getString(2131952964)
                    // Relies on hasValue meaning value is set, because a null value here throws
                    // NullPointerException.
                    val value = entry.balance.value!!
                    // The balance amount is formatted, then placed with the balance's short name
                    // into the resource pattern.
                    val amountText = AmountFormatter.formatBalance((value as AssetBalance).amount(), 0, 7)
                    val assetBalance = value as AssetBalance
                    val balanceText = String.format(format, amountText, assetBalance.shortName())
                    val imageUrl = assetBalance.imageUrl()
                    val imageFallbackUrl = assetBalance.imageFallbackUrl()
                    // The row is selected when the balance id equals the current value of the
                    // selected state, compared with ==.
                    val isSelected = assetBalance.id() == selected.value
                    val title = String.format(strings.resourcesRepository.getString(2131952964), shortName, networkName)
                    val image = assetBalance.image()
                    BrareNiaItem(
                        asset.id, asset.name, subtitleText, balanceText, imageUrl, imageFallbackUrl,
                        isSelected, title, image, false, asset.kind, 5124
                    )
                } else {
                    // Without a balance the balance text is empty, the image URLs come from the
                    // asset and the image comes from the display.
                    val subtitleText = subtitle ?: ""
                    val title = String.format(strings.resourcesRepository.getString(2131952964), shortName, networkName)
                    BrareNiaItem(
                        asset.id, asset.name, subtitleText, "", asset.imageUrl, asset.imageFallbackUrl,
                        false, title, display.image, false, asset.kind, 5124
                    )
                }
            }
        } else {
            // The placeholder text is the only content shown when there are no entries.
            h_2.t(EmptyItem(strings.resourcesRepository.getString(2131952066)))
        }
}
