/*
 * Turns an alerts result into a single built from the credential gateway's addresses, each mapped
 * through CredentialAddressExtractor and then flat-mapped through SyncFunction with the result and
 * 12. Errors in that chain become DataState.Data(EmptyResultMarker).
 */
package app.valvonor

import result.DataState
import collections.EmptyResultMarker
import singles.SingleWrapper
import sync.SyncFunction
import app.send.CredentialAddressExtractor
import func.ThrowingFunction

class AlertsSyncMapper(
    val owner: ValvoNorParamsWatcherUseCase,
) : ThrowingFunction<DataState<*>, Any> {
    override fun apply(result: DataState<*>): Any {
        val addresses = owner.balanceGateway.credentialGateway.loadAddresses()
            .map(CredentialAddressExtractor)

        // onErrorReturnItem covers only the wrapped chain, so an exception thrown by
        // loadAddresses() itself still escapes apply.
        return SingleWrapper(addresses)
            .flatMap(SyncFunction(result, 12))
            .onErrorReturnItem(DataState.Data(EmptyResultMarker))
    }
}
