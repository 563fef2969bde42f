/*
 * Writes a fetched block height into the WalletInfo it was built with and returns that same
 * mutated instance, not a copy.
 */
package app.send

import io.reactivex.rxjava3.functions.Function
import java.math.BigInteger

class BlockHeightApplier(
    private val walletInfo: WalletInfoUseCase.WalletInfo
) : Function<BigInteger, WalletInfoUseCase.WalletInfo> {
    override fun apply(blockHeight: BigInteger): WalletInfoUseCase.WalletInfo {
        walletInfo.blockHeight = blockHeight
        return walletInfo
    }
}
