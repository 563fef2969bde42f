/*
 * Produces transaction list rows on demand. Invoking it maps each entry to a TransactionListItem,
 * or returns a single placeholder row when there are no entries. Both branches return a list,
 * although the declared type is Any, so callers cast the result.
 */
package ui.inbox

import common.EventWrapper
import formatting.toCryptoString
import inboxdata.TransactionEntry
import listing.TransactionListItem
import placeholders.EmptyListItem

class TransactionListSupplier(
    private val items: List<TransactionEntry>,
    private val resourceProvider: ResourceAwareItem,
    private val walletInfo: EventWrapper<*>,
) : () -> Any {
    override fun invoke(): Any {
        return when {
            // An empty input still yields one row: an EmptyListItem carrying a core UI string.
            items.isEmpty() ->
                listOf(
                    EmptyListItem(
                        resourceProvider.resourcesRepository.getString(app.core_ui.R.string.transactions_showing_all_status__pendings),
                    )
                )

            else ->
                items.map {
                    val asset = it.asset
                    val display = it.display
                    val amountSymbol = display.name ?: ""
                    val wallet = it.wallet
                    // Without a wallet, the balance and the symbol both fall back to empty text in
                    // the header.
                    val currencyHeader = resourceProvider.resourcesRepository.getString(R.string.assetinfo_wallet_mainAsset)
                        .format(wallet?.balance()?.toCryptoString() ?: "", wallet?.currencySymbol() ?: "")
                    // An entry is marked as from me when its asset id equals walletInfo's current
                    // value.
                    val isFromMe = asset.assetId == walletInfo.value
                    // The receive text reuses the amount template, filled with the asset's symbol
                    // and title.
                    val receiveAddress = String.format(
                        resourceProvider.resourcesRepository.getString(R.string.assetinfo_wallet_mainAsset),
                        asset.symbol, asset.title
                    )

                    TransactionListItem(
                        asset.assetId,
                        asset.code,
                        amountSymbol,
                        currencyHeader,
                        asset.network,
                        asset.displayName,
                        isFromMe,
                        receiveAddress,
                        display.icon,
                        false,
                        asset.appearance
                    )
                }
        }
    }
}
