package app.ton.gateway

import ton.transfer.TonWallet

// ── Extension helpers ──

suspend fun TonDataGateway.getOrCreateWallet(): TonWallet {
    // Only a null value leads to creation; any stored wallet is reused.
    val existing = sync(null).value
    // No stored wallet: create one with the default arguments
    return existing ?: createWallet()
}
