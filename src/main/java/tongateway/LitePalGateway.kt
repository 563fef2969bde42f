package tongateway

import common.EventWrapper
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.flow.Flow
import wallet.Wallet

/** The TON side of the app: the stored TON wallet and jettons and the wallet's address. */
interface LitePalGateway {
    /** Syncs [wallet] (the TON wallet or a jetton): its balance. */
    suspend fun process(wallet: Wallet)

    /** The wallet with the id [id]; null: the TON coin wallet, which the tokens belong to. */
    suspend fun getParentById(id: String?): EventWrapper<Wallet>

    /** The account address of the TON wallet. */
    val wallet: Single<String>

    /** The stored TON wallets, again on every change. */
    fun observeAll(): Flow<List<Wallet>>

    /** The stored TON tokens that are switched on, again on every change. */
    fun observeActive(): Flow<List<Wallet>>
}
