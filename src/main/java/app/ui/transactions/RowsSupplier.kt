/*
 * On invoke, produces one of two results depending on kind and reads its three untyped slots
 * differently for each. For kind 0 the slots are the asset entries, the strings source and the
 * selected value state. The result is then sorted BrareNiaItem rows, or h_2.t of an EmptyItem when
 * there are no entries. For other kinds each slot is an E_2 whose e is unwrapped, and a wrong slot
 * type throws ClassCastException.
 */
package app.ui.transactions

import C8.h_2
import app.brarenia.model.BrareNiaItem
import balance.FiatBalance
import data.ValueState
import app.wallet6.PhraseFactory
import exchange.AssetEntry
import format.AmountFormatter
import io.noone.androidwallet.App
import kotlin.jvm.internal.E_2
import kotlin.jvm.functions.Function0
import phrase.PhraseParams
import placeholder.EmptyItem

// kind 0 builds the asset rows, any other kind creates the phrase factory
class RowsSupplier(val kind: Int, val first: Any?, val second: Any?, val third: Any?) : Function0<Any> {

    override fun invoke(): Any = when (kind) {
        0 -> {
            @Suppress("UNCHECKED_CAST")
            val entries = first as List<AssetEntry>
            val strings = second as ItemsStringsSource
            if (entries.isNotEmpty()) {
                entries.sortedWith(AssetEntryComparator()).map { entry ->
                    val display = entry.display
                    val subtitle = display.subtitle ?: ""
                    var fiatBalance = ""
                    val balance = entry.balance
                    // The fiat text is filled only when a balance is present: the pattern gets "$"
                    // first and then the formatted amount. Otherwise the text stays empty.
                    if (balance.hasValue) {
                        fiatBalance = String.format(
                            strings.resourcesRepository.getString(2131952964),
                            "$",
                            AmountFormatter.formatAmount((balance.value!! as FiatBalance).amount, true, true, 2, 8)
                        )
                    }
                    val asset = entry.asset
                    // Selection compares the asset id with the state's current value.
                    val isSelected = asset.id == (third as ValueState<*>).value
                    val title = String.format(strings.resourcesRepository.getString(2131952964), asset.shortName, asset.networkName)
                    BrareNiaItem(
                        asset.id, asset.name, subtitle, fiatBalance, asset.imageUrl, asset.imageFallbackUrl,
                        isSelected, title, display.image, false, asset.kind, 5124
                    )
                }
            } else {
                h_2.t(EmptyItem(strings.resourcesRepository.getString(2131952066)))
            }
        }
        else -> {
            val component = App.component()
            val source = (first as E_2<*>).e as PhraseParams.Source
            val firstText = (second as E_2<*>).e as String
            val secondText = (third as E_2<*>).e as String
            // The arguments are reordered: the component's parent comes first, then the second
            // slot's text, then the source from the first slot, and the third slot's text last.
            PhraseFactory(component.parent, firstText, source, secondText)
        }
    }
}
