package app.wallet10

import io.reactivex.rxjava3.core.Single
import wallet.Wallet
import wallets.WalletsRepository

/** The address [wallet] receives on, as the wallets repository derives it. */
class GetReceiveAddressUseCase(private val walletsRepository: WalletsRepository) {

    operator fun invoke(wallet: Wallet): Single<String> = walletsRepository.getAddress(wallet)
}
