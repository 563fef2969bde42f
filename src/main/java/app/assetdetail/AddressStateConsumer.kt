package app.assetdetail

import io.reactivex.rxjava3.functions.Consumer
import result.DataState

/** With no address (none loaded, or the load failed) nothing can be transferred. */
class AddressStateConsumer(val viewModel: AssetDetailViewModel, val variant: Int) : Consumer<DataState<*>> {
    @Throws(Exception::class)
    override fun accept(state: DataState<*>) {
        viewModel.transferReady.update(false)
    }
}
