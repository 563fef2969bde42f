package web3

import androidx.appcompat.app.AppCompatActivity
import app.core.holder.Web3RequestInfo
import app.core.holder.Web3RequestEvent
import bridge.WebEvent
import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Brings the requests of connected dapps to the main screen. WalletConnect puts each request into
 * [requests] (a [Web3RequestEvent]); the main screen ([activity], while it exists) subscribes to
 * them ([disposable]), and the requests it takes wait in [pendingRequests] until the WalletConnect
 * screen answers them. The dapp browser's page puts its requests there too (a
 * [app.core.holder.ConnectRequestHolder], which the browser answers), and its answers go to the
 * page through [stateSource].
 */
class Web3Communicator {

    var activity: AppCompatActivity? = null

    val requests: PublishRelay<Any> = PublishRelay.create()

    val stateSource: PublishRelay<WebEvent> = PublishRelay.create()

    var disposable: Disposable? = null

    val pendingRequests: BehaviorRelay<List<Web3RequestInfo>> = BehaviorRelay.createDefault(emptyList())

    /** Adds [request] to the pending ones. */
    @Synchronized
    fun addPending(request: Web3RequestInfo) {
        pendingRequests.accept(pendingRequests.value.orEmpty() + request)
    }
}
