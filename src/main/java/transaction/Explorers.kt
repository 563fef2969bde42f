package transaction

/** The block explorer page of a transaction, by the network (asset.Network code) it is on. */
object Explorers {

    private val pages = mapOf(
        "btc" to "https://mempool.space/tx/%s",
        "btc_segwit" to "https://mempool.space/tx/%s",
        "eth" to "https://etherscan.io/tx/%s",
        "eos" to "https://bloks.io/transaction/%s",
        "bch" to "https://blockchair.com/bitcoin-cash/transaction/%s",
        "doge" to "https://blockchair.com/dogecoin/transaction/%s",
        "xdc" to "https://xdcscan.io/tx/%s",
        "ada" to "https://cardanoscan.io/transaction/%s",
        "ltc_segwit" to "https://blockchair.com/litecoin/transaction/%s",
        "trx" to "https://tronscan.org/#/transaction/%s",
        "sol" to "https://solscan.io/tx/%s",
        "xrp" to "https://xrpscan.com/tx/%s",
        "ton" to "https://tonviewer.com/transaction/%s"
    )

    /** The page of [hash] on [network], or null when the network has no known explorer. */
    @JvmStatic
    fun transactionUrl(network: String, hash: String): String? =
        pages[network.lowercase()]?.takeIf { hash.isNotBlank() }?.format(hash)
}
