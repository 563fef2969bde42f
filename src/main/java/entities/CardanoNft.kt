package entities

import java.math.BigInteger

/**
 * A Cardano NFT held by a credential, as the cardano_nft table keeps it: its asset (policy id and
 * name), the amount held, its name, image (address and inline base64) and project, and the address
 * type that holds it.
 */
class CardanoNft(
    @JvmField val idCredential: Int,
    @JvmField val asset: String,
    @JvmField val policyId: String,
    @JvmField val assetName: String,
    @JvmField val balance: BigInteger,
    @JvmField val name: String,
    @JvmField val decimals: Int,
    @JvmField val image: String,
    @JvmField val imageB64: String,
    @JvmField val projectName: String,
    @JvmField val addressType: String,
)
