package asset

/**
 * The coin family a wallet belongs to. The declaration order is the device protocol's family
 * index (CoinHelpers keys chain type, script type and derivation path on the ordinal), so new
 * entries go at the end.
 */
enum class Network(val code: String) {
    BTC("btc"),
    BTC_SEGWIT("btc_segwit"),
    ETH("eth"),
    EOS("eos"),
    BCH("bch"),
    DOGE("doge"),
    XDC("xdc"),
    CARDANO("ada"),
    LTC_SEGWIT("ltc_segwit"),
    EVM("evm"),
    TRX("trx"),
    SOLANA("sol"),
    RIPPLE("xrp"),
    TON("ton"),
    UNKNOWN("unknown");

    companion object {
        /** The family whose code is [code], ignoring case, or UNKNOWN. */
        @JvmStatic
        fun fromCode(code: String?): Network =
            entries.firstOrNull { it.code.equals(code, ignoreCase = true) } ?: UNKNOWN
    }
}
