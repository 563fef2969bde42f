/*
 * Turns buy orders into database transaction entities, and serves as the zip function in
 * BuyRepository.fetchAllOrders, which pairs the stored assets with the credential id.
 */
package app.buy

import app.db.AssetEntity
import app.time.DateTime
import app.transaction.db.BuyTransactionEntity
import io.reactivex.rxjava3.functions.BiFunction
import java.math.BigDecimal

class BuyOrderCombiner(
    private val repository: BuyRepository,
    private val orderList: List<BuyOrder>
) : BiFunction<List<AssetEntity>, Int, List<BuyTransactionEntity>> {

    /**
     * Matches each order to a stored asset by its target assetId and builds one entity per match,
     * so the result keeps the order of orderList but may be shorter, and is empty for an empty
     * orderList.
     */
    override fun apply(assets: List<AssetEntity>, credId: Int): List<BuyTransactionEntity> {
        val mapper = repository.buyOrderMapper
        val transactions = ArrayList<BuyTransactionEntity>()
        val mappedAssets = assets.map { mapper.assetMapper.toAsset(it) }
        for (order in orderList) {
            // Orders for assets that are not stored are skipped
            val asset = mappedAssets.firstOrNull { it.id == order.target.assetId } ?: continue
            val source = order.source
            val target = order.target
            val createdAt = DateTime.parse(order.createdAt).toMillis()
            // Arguments are positional and must follow the constructor order of
            // BuyTransactionEntity; BigDecimal(String) throws NumberFormatException for a
            // non-numeric amount, which fails the whole call.
            transactions.add(
                BuyTransactionEntity(
                    credId,
                    order.orderId,
                    createdAt,
                    order.status,
                    order.fee.amount,
                    order.rate,
                    BigDecimal(target.amount),
                    BigDecimal(source.amount),
                    source.fiatPurchaseSymbol ?: "",
                    source.currency,
                    BigDecimal(source.amountUsd),
                    source.currency,
                    source.fiatPurchaseIcon ?: "",
                    source.fiatPurchaseIcon ?: "",
                    target.assetId,
                    asset.symbol
                )
            )
        }
        return transactions
    }
}
