/*
 * Maps an AssetGroup to a stream of its picker data. The asset and wallet repository streams are
 * zipped through AssetWalletMapper in its two-argument form, with the group as `extra`. The result
 * is then passed to observeOnMainObservable.
 */
package app.market

import app.rx.combine.CombineUtilsKt
import func.ThrowingFunction
import groups.AssetGroup
import rxadapters.ObservableAdapter

class ReloadFunction<T, R>(@JvmField val owner: HomeViewModel) : ThrowingFunction<Any?, Any?> {
    override fun apply(t: Any?): Any? {
        val group = t as AssetGroup
        val holder = owner
        val source1 = ObservableAdapter(holder.assetRepository.observeAssets())
        val source2 = holder.walletRepository.observeWallets()
        return CombineUtilsKt.observeOnMainObservable(
            io.reactivex.rxjava3.core.Single.zip(
                source1,
                ObservableAdapter(source2),
                AssetWalletMapper(0, holder, group)
            )
        )
    }
}
