package wallet

import app.swap3.ExchangeOrder
import io.reactivex.rxjava3.core.Single
import model.ApproveEntity

/** Works out, from the wallet's state, what the swap [swap] needs approved. */
interface WalletStateUpdateUseCase {
    fun execute(swap: ExchangeOrder): Single<ApproveEntity>
}
