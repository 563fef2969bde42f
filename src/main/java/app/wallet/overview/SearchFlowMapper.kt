/*
 * Casts the value to a String and fetches assets for it. Each successful result then logs the
 * alerts-click analytics event.
 */
package app.wallet.overview

import func.ThrowingFunction
import app.rx.source.DoOnSuccessSource

internal class SearchFlowMapper(private val viewModel: WalletViewModel2) : ThrowingFunction<Any?, Any?> {
    override fun apply(value: Any?): Any? {
        val assetIds = value as String
        val flow = viewModel.assetsSource.fetch(assetIds)
        return DoOnSuccessSource(flow, AssetAlertsClickConsumer(viewModel))
    }
}
