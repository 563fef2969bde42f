package ton.transfer

/** Names of the TON network that its wallets and tokens show. */
object TonConstants {
    /** The network's name; tokens show it, in upper case, as their network label. */
    const val NAME = "ton"
}
