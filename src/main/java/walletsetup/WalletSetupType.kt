package walletsetup

/** What the wallet setup does: create a new wallet or import one. */
enum class WalletSetupType {
    CREATE,
    IMPORT
}
