/*
 * Given the wallet option, takes the current fee and the first send-all flag and zips them with
 * the captured swap option into optional swap params.
 */
package app.swap

import relays.observeRelay
import streams.Streams as ErrorMapper
import data.Option
import app.swap.model.SwapEntity
import app.swap.model.SwapParams
import wallet.Wallet
import io.reactivex.rxjava3.core.Single

class WalletSwapMapper(
    private val owner: SwapPresenter,
    private val swapState: Option<SwapEntity>
) : io.reactivex.rxjava3.functions.Function<Any, Single<Option<SwapParams<SwapEntity>>>> {
    override fun apply(f: Any): Single<Option<SwapParams<SwapEntity>>> {
        val wallet = f as Option<Wallet>
        val feeRelay = owner.balanceRepository.fee
        val fee = ErrorMapper.firstValue(feeRelay, feeRelay)
        val sendAllRelay = owner.program.sendAll
        val sendAll = observeRelay(sendAllRelay, sendAllRelay)
        // The zip waits for both sources, and it fails if either errors or if the send-all stream
        // completes without a value.
        return Single.zip(fee, sendAll.firstOrError(), SwapParamsCombiner(swapState, wallet))
    }
}
