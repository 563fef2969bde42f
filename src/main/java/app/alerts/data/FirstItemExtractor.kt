/*
 * Maps a non-empty list of WalletEntity to the first entry's id; an empty list throws
 * NoSuchElementException.
 */
package app.alerts.data

import app.wallet.WalletEntity
import io.reactivex.rxjava3.functions.Function

val FirstItemExtractor = Function<Any, Any> {
    ((it as List<*>).first() as WalletEntity).id
}
