package selection

import wallet.Wallet

/** The user's wallets as the wallets selector loads them; [payload] is null before they load. */
class WalletsState(val payload: Payload?) {

    /** The [wallets] in their order, and the id of the one the app has selected (null: none). */
    class Payload(val wallets: List<Wallet>, val selectedId: String?)
}
