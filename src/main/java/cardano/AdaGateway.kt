package cardano

import cardanowallet.AdaFeeOption
import com.example.cardano.domain.entity.AdaWallet
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import wallet.Wallet

/** The Cardano side of the app: the stored Cardano wallets and their addresses. */
interface AdaGateway {
    /** The Cardano wallets the user keeps (the coin wallet first), again on every change. */
    val preferred: Flowable<List<Wallet>>

    /** The other stored Cardano wallets (the older address kinds), again on every change. */
    val history: Flowable<List<Wallet>>

    /** The address [wallet] receives on now. */
    fun observeChanges(wallet: Wallet): Single<String>

    /** The fee options for a Cardano transfer now, one per priority. */
    fun fetchCurrent(): Single<List<AdaFeeOption>>

    /** The first kept Cardano wallet of [kind], or a failure while there is none, again on every change. */
    fun findFirst(kind: AdaWallet.WalletKind): Flowable<Result<AdaWallet>>
}
