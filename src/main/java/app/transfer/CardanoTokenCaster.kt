/*
 * Casts a wallet to a Cardano TransactionInfo as an Rx mapping step; any other runtime type throws
 * ClassCastException.
 */
package app.transfer

import wallet.Wallet as Token
import app.cardano.model.TransactionInfo as CardanoToken
import io.reactivex.rxjava3.functions.Function

object CardanoTokenCaster : Function<Token, CardanoToken> {
    override fun apply(source: Token): CardanoToken = source as CardanoToken
}
