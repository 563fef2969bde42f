/*
 * Sends a user's address list to the BTC address API and exposes the call as a Completable.
 * `AddressGateway` is the `SessionRequestFactory` built by `GatewayProvider` for kind 0.
 */
package app.alerts.data

import app.api.btc.BtcAddressApi
import app.mapping2.AddressesMapper
import app.repository2.SessionRequestFactory
import io.reactivex.rxjava3.core.Completable

class AddressGateway(
    private val addressApi: BtcAddressApi,
    private val addressesMapper: AddressesMapper
) : SessionRequestFactory {

    override fun createSession(userID: String, s: String?, addressesList: MutableList<Any>): Completable {
        val request = AddressRequest(s, addressesList)
        // The call always passes 0 as the second argument. The Single's value is dropped; the
        // Completable only reports whether the call succeeded or failed.
        val single = addressApi.updateBtcLikeAddresses(userID, 0, request)
        return Completable.fromSingle(single)
    }
}
