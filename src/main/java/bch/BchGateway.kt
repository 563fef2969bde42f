package bch

import responses.BitcoinFee
import kotlinx.coroutines.flow.Flow
import wallet.Wallet

/** The Bitcoin Cash side of the app: the stored Bitcoin Cash wallets and their addresses. */
interface BchGateway {
    /** The address [wallet] receives on now. */
    suspend fun resolveAction(wallet: Wallet): String

    /** The stored Bitcoin Cash wallets, again on every change. */
    fun observeAll(): Flow<List<Wallet>>

    /** The fee levels the Bitcoin Cash network suggests now, in satoshi per byte. */
    suspend fun getFees(): List<BitcoinFee>
}
