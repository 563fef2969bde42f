package xdc

import io.reactivex.rxjava3.core.Single
import java.math.BigInteger
import kotlinx.coroutines.flow.Flow
import wallet.Wallet

/** The XDC side of the app: the stored XDC wallet and the XDC node's data. */
interface TransactionDao {
    /** Syncs [wallet]: its balance and its transactions. */
    suspend fun process(wallet: Wallet)

    /** The stored XDC wallets, again on every change. */
    fun observeAll(): Flow<List<Wallet>>

    /** The account address of the XDC wallet. */
    suspend fun snapshot(): String

    /** The gas price the XDC node asks now, in wei. */
    fun getFees(): Single<BigInteger>
}
