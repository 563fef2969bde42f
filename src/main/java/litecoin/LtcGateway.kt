package litecoin

import app.wallet.ltc.LtcWallet
import io.reactivex.rxjava3.core.Single
import responses.BitcoinFee
import kotlinx.coroutines.flow.Flow
import wallet.Wallet

/** The Litecoin side of the app: the stored Litecoin wallets, their addresses and their sync. */
interface LtcGateway {
    /** The address [wallet] receives on now. */
    suspend fun fetchAddress(wallet: Wallet): String

    /** The stored Litecoin wallets, again on every change. */
    fun observeAll(): Flow<List<Wallet>>

    /** The fee levels the Litecoin network suggests now, in litoshi per byte. */
    fun getFees(): Single<List<BitcoinFee>>

    /** Syncs [wallet] with the Litecoin network: its balance, stored with the time of the sync. */
    suspend fun process(wallet: LtcWallet)
}
