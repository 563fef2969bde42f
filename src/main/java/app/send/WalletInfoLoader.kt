/*
 * Fetches the stored block height and writes it into the given WalletInfo. It emits the same
 * instance, now mutated.
 */
package app.send

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class WalletInfoLoader(
    private val useCase: WalletInfoUseCase
) : Function<WalletInfoUseCase.WalletInfo, Single<WalletInfoUseCase.WalletInfo>> {
    override fun apply(wallet: WalletInfoUseCase.WalletInfo): Single<WalletInfoUseCase.WalletInfo> {
        return useCase.storage.fetchBlockHeight().map(BlockHeightApplier(wallet))
    }
}
