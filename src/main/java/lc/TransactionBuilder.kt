package lc

/**
 * Collects the fields of a Tron transaction's raw data. [visible] says whether the transaction
 * is shown with Base58 addresses when printed as JSON; it does not change the binary encoding.
 */
class TransactionBuilder(val visible: Boolean) {
    private var refBlockBytes: ByteArray = ByteArray(0)
    private var refBlockHash: ByteArray = ByteArray(0)

    /** Creation time in milliseconds. */
    var timestamp: Long = 0

    /** Time in milliseconds after which the network rejects the transaction. */
    var expiration: Long = 0

    var contract: Contract? = null

    /** The most sun a smart contract call may burn. */
    var feeLimit: Long = 0

    fun setRefBlockBytes(bytes: ByteArray) = apply { refBlockBytes = bytes }

    fun setRefBlockHash(hash: ByteArray) = apply { refBlockHash = hash }

    /** The raw transaction; throws when no contract was set. */
    fun build(): Transaction = Transaction(
        refBlockBytes,
        refBlockHash,
        expiration,
        timestamp,
        requireNotNull(contract) { "A Tron transaction needs a contract" },
        feeLimit
    )
}
