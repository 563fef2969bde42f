package litecoin

import io.reactivex.rxjava3.core.Single
import responses.BitcoinFee
import kotlinx.coroutines.flow.Flow
import wallet.Wallet

/** The Litecoin side of the app: the stored Litecoin wallets and their addresses. */
interface LtcGateway {
    /** The address [wallet] receives on now. */
    suspend fun fetchAddress(wallet: Wallet): String

    /** The stored Litecoin wallets, again on every change. */
    fun observeAll(): Flow<List<Wallet>>

    /** The fee levels the Litecoin network suggests now, in litoshi per byte. */
    fun getFees(): Single<List<BitcoinFee>>
}
