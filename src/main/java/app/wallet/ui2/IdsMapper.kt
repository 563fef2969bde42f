/*
 * Maps a wallet list to its asset ids, keeping order and duplicates.
 */
package app.wallet.ui2

import wallet.Wallet
import io.reactivex.rxjava3.functions.Function

object IdsMapper : Function<List<Wallet>, List<String>> {

    override fun apply(it: List<Wallet>) = it.map { item -> item.assetId }
}
