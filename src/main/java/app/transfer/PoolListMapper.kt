/*
 * Treats each input as a list of strings and returns repository.client.fetchPools for it.
 */
package app.transfer

class PoolListMapper<T, R>(val repository: AddressSource) : io.reactivex.rxjava3.functions.Function<T, R> {

    override fun apply(o: T): R {
        val listSelection = o as List<String>
        return repository.client.fetchPools(listSelection) as R
    }
}
