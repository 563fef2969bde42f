package wallet.repository

import io.reactivex.rxjava3.functions.Function
import wallets.WalletsRepository
import wallet.Wallet

/** A stored entry as the wallet it holds. */
object WalletEntityMapper : Function<StoredWallet, Wallet> {
    override fun apply(input: StoredWallet): Wallet = input.wallet
}

/** The lists every chain reports, joined into one list in the order of the sources. */
object WalletsCombiner : Function<Array<Any>, List<Wallet>> {
    override fun apply(input: Array<Any>): List<Wallet> =
        input.flatMap { list -> (list as List<*>).filterIsInstance<Wallet>() }
}

/**
 * Picks from the combined list the wallet holding [assetId] ([mode] 0; any other mode matches the
 * wallet id); fails with NoSuchElementException when no wallet holds it.
 */
class WalletsFilter(
    private val mode: Int,
    private val repository: WalletsRepository,
    private val assetId: String
) : Function<List<Wallet>, Wallet> {
    override fun apply(input: List<Wallet>): Wallet =
        input.firstOrNull { if (mode == 0) it.assetId == assetId else it.id == assetId }
            ?: throw NoSuchElementException("No wallet holds $assetId")
}
