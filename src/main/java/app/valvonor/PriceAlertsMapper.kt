/*
 * Turns a price-alerts result into a single built from the credential gateway's addresses, each
 * mapped through CredentialAddressExtractor and then flat-mapped through DispatchWrapper with the
 * result and 17. Errors in that chain become DataState.Data(EmptyResultMarker).
 */
package app.valvonor

import result.DataState
import collections.EmptyResultMarker
import singles.SingleWrapper
import app.wallet.DispatchWrapper
import app.send.CredentialAddressExtractor
import func.ThrowingFunction

class PriceAlertsMapper(
    val owner: ValvoNorParamsWatcherUseCase,
) : ThrowingFunction<DataState<*>, Any> {
    override fun apply(result: DataState<*>): Any {
        val addresses = owner.balanceGateway.credentialGateway.loadAddresses()
            .map(CredentialAddressExtractor)

        // onErrorReturnItem applies only downstream of the wrapper, so a throw from
        // loadAddresses() above is not replaced.
        return SingleWrapper(addresses)
            .flatMap(DispatchWrapper(result, 17))
            .onErrorReturnItem(DataState.Data(EmptyResultMarker))
    }
}
