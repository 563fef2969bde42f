package app.assetdetail

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import result.DataState

/** The receive addresses of the screen's asset. */
interface AssetAddressService {
    /** The addresses as they load: Empty when there are none. */
    fun observeAddresses(): Observable<DataState<List<String>>>

    /** Adds a new address for [assetId]. */
    fun addAddress(assetId: String): Completable
}
