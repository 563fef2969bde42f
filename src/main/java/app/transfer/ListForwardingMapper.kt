/*
 * Casts the incoming value to a list of address strings and returns what the repository's data
 * source fetch gives for them.
 */
package app.transfer

import func.ThrowingFunction

class ListForwardingMapper<T, R>(private val repository: AddressRepository) : ThrowingFunction<Any?, Any?> {
    override fun apply(x: Any?): Any? {
        val addrs = x as List<String>
        return repository.dataSource.fetch(addrs)
    }
}
