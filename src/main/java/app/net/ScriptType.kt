package app.net

/** The script a key's addresses use, which picks the version prefix of its serialized form. */
enum class ScriptType {
    /** Legacy pay-to-public-key-hash. */
    XPUB,
    /** Segwit nested in pay-to-script-hash. */
    YPUB,
    /** Native segwit. */
    ZPUB,
}
