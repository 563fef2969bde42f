/*
 * Reads the stored wallets from the settings repository and emits the first wallet's name.
 */
package wallet.setup

import app.repository2.SettingsRepository

import rxsource.SourceSingle

import rxsingle.SingleResult

class WalletFetcher(val credentialGateway: SettingsRepository) {
    fun fetchFirstWallet(): SingleResult {
        return SourceSingle(credentialGateway.getWallets()).map(WalletFirstItemMapper)
    }
}
