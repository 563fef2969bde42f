/*
 * Builds a query Single for one asset with amount, time and wallet filtering all switched on. The
 * transfer-address-list stream uses it.
 */
package app.assetdetail

import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import assets.Asset

/**
 * 자산 조회 쿼리 생성 처리 Mapper
 */
class AssetQueryBuilder(val viewModel: AssetDetailViewModel) : Function<Asset, SingleSource<List<Any>>> {

    @Throws(Exception::class)
    override fun apply(asset: Asset): SingleSource<List<Any>> {
        // A fresh builder is made on each call, so targets and flags never carry over between
        // assets.
        val builder = viewModel.assetQueryConditionFactory.Builder()
        val targets = listOf(asset)
        builder.targetList.addAll(targets)
        builder.filterTransactionAmount = true
        builder.filterTransactionTime = true
        builder.filterTransactionWallet = true
        return builder.build()
    }
}
