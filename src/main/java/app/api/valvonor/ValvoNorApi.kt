/*
 * Declares one Retrofit call that deletes a customer by identifier through the proxy path and
 * completes without a body.
 */
package app.api.valvonor

import io.reactivex.rxjava3.core.Completable
import retrofit2.http.DELETE
import retrofit2.http.Path

interface ValvoNorApi {

    @DELETE("/proxy/customer-io/{identifier}")
    fun deleteCustomer(
        @Path("identifier") identifier: String
    ): Completable
}
