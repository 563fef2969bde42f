/*
 * Copies a WalletInfo, replacing only its latest block with the value it receives; addresses,
 * transactions and balance carry over unchanged.
 */
package app.wallet4

import java.math.BigInteger

// Function для обновления WalletInfo после загрузки блоков
class BlockUpdateMapper(
    private val walletInfo: WalletRepository.WalletInfo,
) : io.reactivex.rxjava3.functions.Function<BigInteger, WalletRepository.WalletInfo> {
    override fun apply(t: BigInteger): WalletRepository.WalletInfo =
        WalletRepository.WalletInfo(
            walletInfo.addresses,
            walletInfo.transactions,
            t,  // обновленный latestBlock
            walletInfo.balance
        )
}
