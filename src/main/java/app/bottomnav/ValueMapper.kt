package app.bottomnav

import walletcore.Wallet

/**
 * Kind 0 requires a Wallet and throws ClassCastException otherwise. Any other kind uses toString,
 * so null gives "null".
 */
class ValueMapper(private val kind: Int) : Function1<Any?, String> {
    override fun invoke(p0: Any?): String {
        return when (kind) {
            0 -> (p0 as Wallet).deviceId()
            else -> p0.toString()
        }
    }
}
