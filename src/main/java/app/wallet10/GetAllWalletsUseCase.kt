package app.wallet10

import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.rx3.await
import wallet.Wallet
import wallets.WalletsRepository

/** Gives all of the user's wallets, on every chain. */
class GetAllWalletsUseCase(private val walletsRepository: WalletsRepository) {
    /** The wallets as they are now, once every chain has reported. */
    suspend fun getAllWallets(): List<Wallet> = walletsRepository.observeWallets().firstOrError().await()

    companion object {
        /** The wallets [source] holds now, once: the first list it emits. */
        @JvmStatic
        fun observeWallets(source: Observable<List<Wallet>>): Observable<List<Wallet>> = source.take(1)
    }
}
