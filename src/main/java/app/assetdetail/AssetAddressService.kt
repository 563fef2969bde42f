package app.assetdetail

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import result.DataState

/** The receive addresses of the screen's asset. */
interface AssetAddressService {
    val addressRepository: AddressRepository

    /** The addresses as they load: Empty when there are none. */
    fun observeAddresses(): Observable<DataState<List<String>>>

    /** Adds a new address for [assetId]. */
    fun addAddress(assetId: String): Completable

    interface AddressRepository {
        val api: AddressApi
    }

    interface AddressApi {
        /** Whether [address] is a valid address of the asset [assetId]. */
        fun validate(assetId: String, address: String): Single<Boolean>
    }
}
