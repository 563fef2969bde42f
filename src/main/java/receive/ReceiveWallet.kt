package receive

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A wallet the user can receive on: its asset ([assetId], [name], [ticker], [network] code,
 * [decimals], the token [contract] if any, the EVM [chainId] if any) and the [address] it receives
 * on (null when none is stored for it).
 */
@Parcelize
data class ReceiveWallet(
    val walletId: String,
    val assetId: String,
    val name: String,
    val ticker: String,
    val network: String,
    val decimals: Int,
    val contract: String?,
    val chainId: Long?,
    val address: String?
) : Parcelable
