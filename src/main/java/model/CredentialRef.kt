package model

/** A wallets row: the credential that owns the wallet, the asset it holds and the wallet's id. */
data class CredentialRef(
    val credentialId: Int,
    val assetId: String,
    val walletId: String,
)
