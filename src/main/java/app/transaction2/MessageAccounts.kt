package app.transaction2

/**
 * The account references a message collects from its instructions (and, once signing starts, its
 * program ids), before TransactionBuilder.sign merges and orders them.
 */
class MessageAccounts {
    val accountMetas: ArrayList<AccountMeta> = ArrayList()

    companion object {
        /**
         * The order of a message's account list: writable signers, read-only signers, writable
         * non-signers, then read-only non-signers. The sort is stable, so equal entries keep the
         * order they were added in.
         */
        @JvmField
        val comparator: Comparator<AccountMeta> =
            compareByDescending<AccountMeta> { it.isSigner }.thenByDescending { it.isWritable }
    }
}
