package app.networkselector.model

import asset.Network

/**
 * One network a scanned address is valid on, as the network selector lists it; [currency] is the
 * code of the network's coin family, which the send screen is opened with.
 */
data class NetworkModel(val network: Network) {
    val currency: String
        get() = network.code
}
