package app.events

import app.wallet.storage.EvmBlockRecord

/** What a wallet sync reports when it ends. */
sealed class WalletEvent {
    /** The EVM coin wallet [wallet] went through its sync (whether or not each load succeeded). */
    class EvmWalletSynced(val wallet: EvmBlockRecord) : WalletEvent()
}
