package app.core.holder

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Where a connection request comes from: a WalletConnect pairing or the built-in dapp browser. */
@Parcelize
enum class ConnectSource : Parcelable {
    Wallet_Connect,
    Dapp_Browser
}
