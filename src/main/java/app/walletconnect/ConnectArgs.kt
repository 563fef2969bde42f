package app.walletconnect

import android.os.Parcelable
import app.core.holder.ConnectRequest
import app.core.holder.ConnectSource
import app.session.ConnectHandler
import com.reown.walletkit.client.Wallet
import io.noone.androidwallet.App

/**
 * What the connect dialog answers: the pending [sessionProposal], the browser's [dapp] when the
 * request came from there, the screen it came from and the browser's request. As a factory it
 * builds the dialog's [ConnectHandler].
 */
class ConnectArgs(
    val sessionProposal: Wallet.Model.SessionProposal,
    val dapp: ConnectRequest?,
    val source: ConnectSource,
    val baseRpcRequest: Parcelable?,
) : () -> ConnectHandler {

    override fun invoke(): ConnectHandler = ConnectHandler { dialog ->
        dialog.wcConnectPm = WalletConnectConnectPresenter(this, App.appComponent.walletRepositoryProvider)
    }
}
