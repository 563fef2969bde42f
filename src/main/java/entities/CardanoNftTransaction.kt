package entities

import java.math.BigInteger

/**
 * A transfer of a Cardano NFT as the cardano_nft_transaction table keeps it: the transaction, the
 * NFT's asset (policy id and name), the amounts moved (the NFT and the ADA alongside), when, between
 * which addresses, its fee and confirmations, and whether it came in or went out ([type]).
 */
class CardanoNftTransaction(
    @JvmField val transactionHash: String,
    @JvmField val idCredential: Int,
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
    @JvmField val addressType: String,
    @JvmField val type: Int,
)
