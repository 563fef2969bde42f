package app.assetdetail

import io.reactivex.rxjava3.functions.Function

/** The app bar's vertical offset (an Int) to whether the bar is fully expanded (offset 0). */
class AppBarOffsetMapper(val viewModel: AssetDetailViewModel, val variant: Int) : Function<Any, Boolean> {
    @Throws(Exception::class)
    override fun apply(offset: Any): Boolean = offset as Int == 0
}
