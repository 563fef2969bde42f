package chains

/**
 * A network Bitcoin Cash addresses are written for: the version bytes of the legacy (base58) and
 * cash formats, and the prefix of the cash format.
 */
interface CashNetwork {
    fun legacyVersion(): Int

    fun cashVersion(): Int

    /** The cash format's prefix, e.g. "bitcoincash" before the colon. */
    fun cashPrefix(): String
}
