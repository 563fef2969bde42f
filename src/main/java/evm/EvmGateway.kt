package evm

import common.EventWrapper
import kotlinx.coroutines.flow.Flow
import wallet.Wallet

/** The EVM side of the app: the stored EVM wallets and the ERC-20 tokens on them. */
interface EvmGateway {
    /** The parent wallet of the token [walletId], empty when no such token or parent is stored. */
    suspend fun getParentById(walletId: String): EventWrapper<Wallet>

    /** The account address of the EVM wallet. */
    suspend fun fetchActiveAddress(): String

    /** The stored EVM wallets, again on every change. */
    fun observeAll(): Flow<List<Wallet>>

    /** The stored ERC-20 tokens that are switched on, again on every change. */
    fun observeActive(): Flow<List<Wallet>>

    /** Sends the dapp's [transaction] (its JSON) on the EVM chain [chainId]; gives the transaction's hash. */
    suspend fun sendTransaction(transaction: String, chainId: Long): String

    /** What a transfer from [wallet] (with [message] as its data, if any) costs on its chain now. */
    suspend fun getFeeData(wallet: Wallet, message: String?): EvmFeeData

    /** The coin wallet of [wallet]'s chain, the one that pays its gas. */
    suspend fun findDefault(wallet: Wallet): Wallet
}
