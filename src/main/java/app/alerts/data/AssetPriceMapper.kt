/*
 * Turns a buy-data response into its asset records, or into an empty list when the response has no
 * value; the shared instance serves as an Rx map step.
 */
package app.alerts.data

import buydata.BuyData
import io.reactivex.rxjava3.functions.Function
import records.AssetRecord
import responses.DataResponse

class AssetPriceMapper<in T, out R> : Function<DataResponse<BuyData>, List<AssetRecord>> {
    override fun apply(response: DataResponse<BuyData>): List<AssetRecord> {
        val data = response.value
        return if (data != null) data.assetsInfo.assets else emptyList()
    }

    companion object {
        val instance = AssetPriceMapper<Any, List<AssetRecord>>()
    }
}
