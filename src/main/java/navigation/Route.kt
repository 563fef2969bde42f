/*
 * Lists the destinations the home feed can send the user to. Only the wallet, asset, receive and
 * share targets carry data, and the receive target's wallet id may be null.
 */
package navigation

/** Where the home feed sends the user. */
object Route {
    sealed class Target {
        data class WalletDetails(val walletId: String) : Target()
        data class AssetDetails(val assetId: String) : Target()
        data class Receive(val walletId: String?) : Target()
        object Buy : Target()
        object Swap : Target()
        object Scan : Target()
        object Card : Target()
        object RateApp : Target()
        data class Share(val text: String) : Target()
    }
}
