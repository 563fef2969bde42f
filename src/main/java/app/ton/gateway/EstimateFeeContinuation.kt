package app.ton.gateway

// ══════════════════════════════════════
//  Estimate fee
// ══════════════════════════════════════

// Resolves the asset without passing one.
suspend fun TonDataGateway.estimateFee() = resolveAsset(null)
