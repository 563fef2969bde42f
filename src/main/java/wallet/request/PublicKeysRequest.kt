package wallet.request

import com.google.gson.annotations.SerializedName

/**
 * Body of WalletApi.updatePublicKeys: the public keys of one account of a wallet.
 */
class PublicKeysRequest(
    @SerializedName("public_keys") val publicKeys: List<String>
)
