package app.send

import io.reactivex.rxjava3.core.Flowable
import javax.inject.Provider
import wallet.Wallet
import wallets.WalletsRepository

/** The user's wallets. */
class GetWalletsUseCase(private val repository: Provider<WalletsRepository>) {

    /** The wallets, again whenever they change. */
    fun execute(): Flowable<List<Wallet>> = Flowable.defer { repository.get().observeWallets() }
}
