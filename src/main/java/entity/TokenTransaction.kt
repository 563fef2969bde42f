package entity

import java.math.BigInteger

/**
 * A transfer of a Cardano native token, as the cardano_token_transaction table keeps it: the
 * transaction, the token (policy id and asset name), the amounts moved (the token and the ADA
 * alongside), when, between which addresses, its fee and confirmations, whether it came in or
 * went out ([type]), the token's icons and the wallets rows of the wallet and the token.
 */
class TokenTransaction(
    @JvmField val transactionHash: String,
    @JvmField val credentialId: Int,
    @JvmField val asset: String,
    @JvmField val policyId: String,
    @JvmField val assetName: String,
    @JvmField val value: BigInteger,
    @JvmField val adaValue: BigInteger,
    @JvmField val coinName: String,
    @JvmField val date: Long,
    @JvmField val addressFrom: String,
    @JvmField val addressTo: String,
    @JvmField val fee: BigInteger,
    @JvmField val confirmations: BigInteger,
    @JvmField val decimals: Int,
    @JvmField val type: Int,
    @JvmField val lightIcon: String,
    @JvmField val darkIcon: String,
    @JvmField val walletId: String,
    @JvmField val tokenAssetId: String,
)
