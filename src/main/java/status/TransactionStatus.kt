package status

/**
 * What a transaction did for the wallet, and where it stands. [code] is the value stored in the
 * database and sent by the server.
 */
enum class TransactionStatus(val code: Int) {
    SEND(0),
    RECEIVE(1),
    SEND_PENDING(2),
    FAILED(3),
    DELEGATE(4),
    REDELEGATE(5),
    CLAIM(6),
    UNREGISTER(7),
    ACTIVATE(8),
    KYC_LEVEL(9),
    KYC_FILTER_LEVEL(10),
    UNKNOWN(-1);

    companion object {
        /** The companion, for Java callers that read it as a field. */
        @JvmField
        val INSTANCE: Companion = this

        /** The status stored under [code], or UNKNOWN. */
        @JvmStatic
        fun fromCode(code: Int?): TransactionStatus = entries.firstOrNull { it.code == code } ?: UNKNOWN

        /** The status named [value] (any case), or UNKNOWN. */
        @JvmStatic
        fun parse(value: String?): TransactionStatus =
            entries.firstOrNull { it.name.equals(value, ignoreCase = true) }
                ?: value?.toIntOrNull()?.let { fromCode(it) }
                ?: UNKNOWN
    }
}
