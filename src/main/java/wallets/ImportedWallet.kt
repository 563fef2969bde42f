package wallets

/** A wallet imported from outside (by its key) rather than made by the app; the send screen shows a banner for it. */
interface ImportedWallet
