package app.model

import app.units.FeeUnit

/** The network fee a transfer is sent with, as each chain prices it. */
sealed class NetworkFee {

    /**
     * A Cardano fee: the speed level it was chosen at ([unit]), the chain's fee parameters it is
     * worked out from ([feeRate] lovelace a byte, [maxFee] lovelace a transaction) and the slot the
     * transaction stays valid until ([ttl]).
     */
    class Cardano(val unit: FeeUnit, val feeRate: Long, val maxFee: Long, val ttl: Long) : NetworkFee()
}
