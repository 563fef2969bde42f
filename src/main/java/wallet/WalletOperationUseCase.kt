package wallet

import io.reactivex.rxjava3.core.Completable
import result.DataWrapper

/** Runs the wallet's part of an approved exchange for [wallet]; it completes once that is done. */
interface WalletOperationUseCase {
    fun execute(wallet: DataWrapper<Wallet>): Completable
}
