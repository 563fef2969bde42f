package network

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.jakewharton.rxrelay3.BehaviorRelay

/**
 * Whether the device can reach the internet. Registered with [connectivityManager] for
 * [networkRequest] (the activity does so while it exists), it keeps [networkAvailability] current:
 * the state when created, then each change.
 */
class NetworkMonitoring(val connectivityManager: ConnectivityManager) : ConnectivityManager.NetworkCallback() {

    val networkRequest: NetworkRequest = NetworkRequest.Builder()
        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        .build()

    private val availableNetworks = HashSet<Network>()

    val networkAvailability: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(isConnectedNow())

    @Suppress("DEPRECATION")
    private fun isConnectedNow(): Boolean = connectivityManager.activeNetworkInfo?.isConnected == true

    override fun onAvailable(network: Network) {
        val available = synchronized(availableNetworks) {
            availableNetworks.add(network)
            true
        }
        networkAvailability.accept(available)
    }

    override fun onLost(network: Network) {
        val available = synchronized(availableNetworks) {
            availableNetworks.remove(network)
            availableNetworks.isNotEmpty()
        }
        networkAvailability.accept(available)
    }
}
