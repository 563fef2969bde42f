/*
 * Picks a list's first wallet; an empty list throws NoSuchElementException.
 */
package ui.elneren.send

import wallet.Wallet
import io.reactivex.rxjava3.functions.Function

val FirstDalreNor = Function<List<Wallet>, Wallet> { addedWallets -> addedWallets.first() }
