package app.core.holder

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The dapp that asks to connect, as the connect dialog shows it: a WalletConnect peer (its
 * [icons] from the session proposal) or a dapp of the browser (its [iconUrl] and the local image
 * [imageResId]), and whether it is connected already.
 */
@Parcelize
data class ConnectRequest(
    val id: String,
    val name: String,
    val url: String,
    val description: String = url,
    val icons: List<String>? = null,
    val iconUrl: String? = null,
    val imageResId: Int? = null,
    val isConnected: Boolean = false,
) : Parcelable {

    /** The image shown while [iconUrl] loads or when it has none. */
    val placeholder: Int?
        get() = imageResId
}
