/*
 * Builds the screen's input stream when applied to Unit. The wallet for the presenter's asset, the
 * address text, the price pairs and the memo text are zipped by ZipCombiner, and the result is
 * flat-mapped through WalletLambdaAdapter. Each wallet event is unwrapped by ExtractValue and each
 * price result by PairMapper, so a missing wallet or a non-Ready price throws.
 */
package deleteaccount

import combine.ZipCombiner
import flowable.FlowableObservable
import func.ThrowingFunction
import io.reactivex.rxjava3.core.Single
import observable.ObservableAdapter
import observable.SourceWrapper
import sources.FlatMapSource
import app.transfer.WalletLambdaAdapter

internal class CreateStateStream(
    private val presenter: DeleteAccountPresenter
) : ThrowingFunction<Unit, Any> {
    // Combines the wallet, address, prices and memo streams into one source.
    override fun apply(t: Unit): Any = FlatMapSource(
        Single.merge(
            Single.zip(
                FlowableObservable(presenter.walletStore.observe(presenter.assetId)).map(ExtractValue),
                SourceWrapper(presenter.addressInput.text.observable()),
                SourceWrapper(ObservableAdapter(presenter.prices.observable()).map(PairMapper)),
                SourceWrapper(presenter.memoInput.text.observable()),
                ZipCombiner(presenter, 6)
            )
        ), WalletLambdaAdapter(presenter, 17))
}
