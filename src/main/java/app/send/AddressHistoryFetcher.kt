/*
 * Observes the token stored under the pair's string and maps it with an AddressHistoryMapper
 * holding the pair's key pair.
 */
package app.send

import func.ThrowingFunction

class AddressHistoryFetcher(val repository: AddressRepository) :
    ThrowingFunction<Pair<String, KeyPair>, Any> {
    override fun apply(pair: Pair<String, KeyPair>): Any {
        return repository.tokens.observeToken(pair.first).map(AddressHistoryMapper(pair.second))
    }

}
