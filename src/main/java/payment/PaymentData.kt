package payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A payment to an address: what a payment QR code carries, read from a scanned code or put
 * together on the receive screen. [amount] is in whole coins (a plain decimal string), [network]
 * is an asset.Network code, [scheme] the URI scheme the code used (null for a bare address).
 * [tokenContract] names the token of a token transfer; [tag] is a destination tag or memo.
 */
@Parcelize
data class PaymentData(
    val address: String,
    val network: String? = null,
    val amount: String? = null,
    val scheme: String? = null,
    val assetId: String? = null,
    val ticker: String? = null,
    val decimals: Int? = null,
    val tokenContract: String? = null,
    val chainId: Long? = null,
    val label: String? = null,
    val message: String? = null,
    val tag: String? = null
) : Parcelable
