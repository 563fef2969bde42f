package cardano

/** A derived Cardano [address] and the hashes of the [transactions] in its history (none: unused). */
class StakeState(val address: String, val transactions: List<String>)
