package balancedi

import app.balance.BalanceLoader
import app.balance.BalancePresenter
import app.wallet.domain.WalletController
import javax.inject.Provider
import resources.ResourcesRepository

/**
 * Builds the balance dialog's presenter: a [BalanceLoader] of the asset [assetId], its texts taken
 * from [resources] and its wallet from [walletController].
 */
class BalancePresenterArgs(
    private val assetId: Provider<String>,
    private val resources: Provider<ResourcesRepository>,
    private val walletController: Provider<WalletController>,
) : Provider<BalancePresenter> {

    override fun get(): BalancePresenter =
        BalanceLoader(resources.get(), walletController.get(), assetId.get())
}
