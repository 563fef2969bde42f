/*
 * Dagger factory that creates a new Web3EventBus on each get(), taking the request-handler use
 * case and the event-bus dependency from two injected factories.
 */
package adapters

import app.codec.LoaderMapper
import app.core.holder.Web3EventBusDependency as EventMapper
import app.wallet2.Web3EventBus
import app.wallet2.Web3RequestHandlerUseCase as Web3UseCase
import dagger.internal.Factory

class ClientProvider(
    loaderMapper: LoaderMapper,
    private val repositoryProvider: Factory<*>,
    private val mapperProvider: Factory<*>
) : Factory<Web3EventBus> {

    override fun get(): Web3EventBus {
        // A factory yielding another type throws ClassCastException at these casts.
        val useCase = repositoryProvider.get() as Web3UseCase
        val mapper = mapperProvider.get() as EventMapper
        return Web3EventBus(useCase, mapper)
    }
}
