/*
 * Fetches the dapp list through DappApi, switching the call to the IO dispatcher whatever
 * dispatcher the caller uses.
 */
package dapp.getaway

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DappGetaway(
    private val dappApi: DappApi,
) : DappRepository {
    override suspend fun fetchDappList(): List<DappDto> = withContext(Dispatchers.IO) {
        dappApi.fetchDapps()
    }
}
