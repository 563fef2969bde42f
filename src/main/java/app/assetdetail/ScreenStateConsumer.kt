/*
 * Stores the combined rows, then derives the asset list's five summary rows from the header and
 * prices rows.
 */
package app.assetdetail

import app.model.AssetModel
import io.noone.androidwallet.R
import io.reactivex.rxjava3.functions.Consumer

/** Shows the rows built, and the list's rows made from them: info, balance with its fiat value, price, receive, options. */
class ScreenStateConsumer(val viewModel: AssetDetailViewModel, val variant: Int) : Consumer<List<AssetDetailItem>> {
    @Throws(Exception::class)
    override fun accept(items: List<AssetDetailItem>) {
        viewModel.additionState.update(items)
        // first() would throw if a type were absent, but ScreenStateCombiner always puts in one
        // Header and one Prices row.
        val header = items.filterIsInstance<AssetDetailItem.Header>().first()
        val prices = items.filterIsInstance<AssetDetailItem.Prices>().first().prices
        // Until prices and price load, the symbol is empty and the price is null, so the fiat and
        // price texts stay empty.
        val symbol = (prices as? PriceState.Loaded)?.exchangeRate?.currency ?: ""
        val price = (header.price as? HeaderState.Loaded)?.price
        val format = viewModel.priceBoardFormatHelper
        val resources = viewModel.resources
        // The fiat text is amount times price at two decimals: 1.5 at a price of 20 with symbol $
        // gives "$30.00".
        viewModel.assetItems.update(listOf(
            AssetModel(AssetModel.Kind.INFO, header.header.title, header.header.network),
            AssetModel(AssetModel.Kind.BALANCE, header.header.balance, price?.let { format.formatFiat(header.header.amount.multiply(it), symbol) } ?: ""),
            AssetModel(AssetModel.Kind.PRICE, resources.getString(R.string.exist1_asset_price), price?.let { "$symbol${it.stripTrailingZeros().toPlainString()}" } ?: ""),
            AssetModel(AssetModel.Kind.RECEIVE, resources.getString(R.string.exist1_asset_receive), ""),
            AssetModel(AssetModel.Kind.OPTIONS, resources.getString(R.string.exist1_asset_options), "")
        ))
    }
}
