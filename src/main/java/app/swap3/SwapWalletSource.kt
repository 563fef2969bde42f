package app.swap3

import app.wallet.storage.WalletRepository

/** The wallets a swap is paid from, read from [repository]; KindFactory (kind 0) builds it. */
class SwapWalletSource(val repository: WalletRepository)
