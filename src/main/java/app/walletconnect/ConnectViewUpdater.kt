/*
 * Applies a ConnectRequest to the connect dialog's views when built with kind 0. It loads the icon
 * by a rule chosen from the source held in holder, then sets the name and URL text. Any other kind
 * throws IllegalArgumentException when invoked.
 */
package app.walletconnect

import app.core.holder.ConnectRequest
import app.core.holder.ConnectSource
import app.databinding.DialogWalletConnectConnectBinding
import app.images.loadImage
import app.images.loadImageOrPlaceholder

class ConnectViewUpdater(
    private val kind: Int,
    private val holder: Any,
    private val data: Any,
) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        // Kind 0 fills the dialog from a ConnectRequest and returns Unit.
        return when (kind) {
            0 -> {
                val request = p1 as ConnectRequest
                ((data as WalletConnectConnectDialog).binding as DialogWalletConnectConnectBinding).apply {
                    // For ConnectSource.Wallet_Connect, the first entry of request.icons, as a
                    // string, is passed as both arguments of loadImage. A null or empty icons list
                    // passes null. Every other source uses iconUrl with placeholder.
                    if (holder == ConnectSource.Wallet_Connect) ivIcon.loadImage(
                        request.icons?.firstOrNull()?.toString(),
                        request.icons?.firstOrNull()?.toString()
                    ) else ivIcon.loadImageOrPlaceholder(
                        request.iconUrl,
                        request.placeholder
                    )
                    tvName.text = request.name
                    tvUrl.text = request.url
                }
                Unit
            }
            else -> throw IllegalArgumentException("No view update of kind $kind")
        }
    }
}
