package solana.wallet

import app.wallet9.ConfigStore

/** Syncs Solana tokens (one, or a list in one call) through the Solana gateway [gateway]. */
class SyncSolanaToken(val gateway: ConfigStore)
