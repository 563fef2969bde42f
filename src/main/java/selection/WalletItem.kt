package selection

import wallet.Wallet

/** A row of the wallets selector: the wallet [entry]. */
class WalletItem(val entry: Wallet)
