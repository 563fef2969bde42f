package swap

/** Follows the wallets' updates for the approval screen, which only keeps it. */
interface WalletUpdateObserver
