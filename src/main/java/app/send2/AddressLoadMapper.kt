/*
 * Maps a wallet to a Single that at once emits a NotEnoughError built from the fee source, the fee
 * and the wallet short name. No other part of the wallet is read.
 */
package app.send2

import app.alerts.Fee
import core.fee.source.FeeAmount
import core.fee.source.FeeSource
import wallet.Wallet
import func.ThrowingFunction
import io.reactivex.rxjava3.core.Single
import send.model.SendFeeResult

class AddressLoadMapper(
    val walletAsset: FeeSource<FeeAmount>,
    val token: Fee
) : ThrowingFunction<Wallet, Single<SendFeeResult>> {

    override fun apply(wallet: Wallet): Single<SendFeeResult> {

        val name = wallet.shortName

        return Single.just(
            SendFeeResult.NotEnoughError(walletAsset, token, name)
        )
    }
}
