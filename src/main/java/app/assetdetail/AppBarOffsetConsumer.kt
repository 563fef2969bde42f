package app.assetdetail

import app.events2.ScreenEvent
import io.reactivex.rxjava3.functions.Consumer

/** Pull-to-refresh is allowed only while the app bar is fully expanded. */
class AppBarOffsetConsumer(val viewModel: AssetDetailViewModel, val variant: Int) : Consumer<Boolean> {
    @Throws(Exception::class)
    override fun accept(expanded: Boolean) {
        viewModel.screenEvents.emit(ScreenEvent.ToggleEvent(expanded))
    }
}
