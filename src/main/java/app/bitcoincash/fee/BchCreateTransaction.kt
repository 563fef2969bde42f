package app.bitcoincash.fee

import app.bitcoincash.send.BchSendRequest
import app.transaction.BchTransactionPayload
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle
import wallets.WalletsRepository

/**
 * Builds the signed transaction of a Bitcoin Cash send: the wallet's address (where the change goes)
 * from [wallets], its unspent outputs through [useCase]'s gateway, joined by [MappingFunction].
 */
class BchCreateTransaction(
    private val useCase: BchCreateTransferTransaction,
    private val wallets: WalletsRepository
) {
    fun create(request: BchSendRequest): Single<BchTransactionPayload> =
        Single.zip(
            wallets.getAddress(request.asset),
            rxSingle { BchCreateTransferBalanceStep(useCase)() },
            MappingFunction(request, this)
        ).map { it as BchTransactionPayload }
}
