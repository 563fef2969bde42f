package app.bottomnav

import wallet.Wallet

/**
 * Kind 0 gives a wallet's id (a coin's or a token's). Any other kind uses toString,
 * so null gives "null".
 */
class ValueMapper(private val kind: Int) : Function1<Any?, String> {
    override fun invoke(p0: Any?): String {
        return when (kind) {
            0 -> (p0 as Wallet).id
            else -> p0.toString()
        }
    }
}
