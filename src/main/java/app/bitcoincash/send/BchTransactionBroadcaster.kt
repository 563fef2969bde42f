package app.bitcoincash.send

import app.alerts.Fee
import app.bitcoincash.fee.BchCreateTransaction
import app.bitcoincash.fee.BchCreateTransferFetchStep
import app.bitcoincash.fee.BchCreateTransferTransaction
import app.send2.TransactionBroadcaster
import bchmodel.BchTransferRequest
import bitcoincash.ContractWallet
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle
import wallet.Wallet
import wallets.WalletsRepository
import java.math.BigDecimal

/**
 * Sends a Bitcoin Cash wallet's transfer: the transaction [BchCreateTransaction] signs is broadcast
 * through [useCase]'s gateway; gives the hash the gateway reports. Other wallets' transfers go to [others].
 */
class BchTransactionBroadcaster(
    private val useCase: BchCreateTransferTransaction,
    private val wallets: WalletsRepository,
    private val others: TransactionBroadcaster
) : TransactionBroadcaster {

    override fun broadcast(wallet: Wallet, address: String, amount: BigDecimal, fee: Fee, destinationTag: Long?): Single<String> {
        if (wallet !is ContractWallet) return others.broadcast(wallet, address, amount, fee, destinationTag)
        return BchCreateTransaction(useCase, wallets)
            .create(BchSendRequest(wallet, address, amount, BchSendRequest.FeeRate(fee)))
            .flatMap { payload -> rxSingle { BchCreateTransferFetchStep(useCase, BchTransferRequest(payload.rawTransaction))() } }
    }
}
