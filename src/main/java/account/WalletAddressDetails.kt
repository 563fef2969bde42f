package account

/**
 * One address of a UTXO wallet as the chain reports it: the [address], the transactions that
 * touched it and the outputs on it that are still unspent.
 */
class WalletAddressDetails(
    val address: String,
    val transactions: List<BipAddress>,
    val unspentOutputs: List<BipAddress.Output>
) {
    /**
     * A transaction that touched the address: its [id] and the outputs it spends ([inputs]) and
     * makes ([outputs]). The lists are mutable so copies of one transaction seen under several
     * addresses can be merged into one.
     */
    class BipAddress(
        val id: String,
        val inputs: MutableList<Output>,
        val outputs: MutableList<Output>
    ) {
        /**
         * An output: the [address] it pays, the transaction and index that made it, its script
         * data, its [amount] in the coin's smallest unit and the block [height] it was confirmed at.
         */
        data class Output(
            val address: String,
            val transactionId: String,
            val index: Int,
            val assetData: String?,
            val amount: Long,
            val height: Long
        )
    }
}
