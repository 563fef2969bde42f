/*
 * Acts as a Provider that builds one of two use cases from two untyped providers, with the choice
 * made by switchingId. Each get() call asks both providers for fresh values and casts them to the
 * types that use case needs.
 */
package app.di.providers4

import activityfilter.ActivityFilterInteractor
import dex.DexExchangeGateway
import mapper.FilterActivityMapper
import app.swap3.SwapController
import swap.SwapExchangeUseCase
import usecase.ActivityFilterUseCase

class InteractorFactory(
        private val module: Any,
        private val getExchangeGatewayProvider: javax.inject.Provider<*>,
        private val getExchangeInteractorProvider: javax.inject.Provider<*>,
        private val switchingId: Int
) : javax.inject.Provider<Any> {
    override fun get(): Any {
        // A switchingId of 0 builds ActivityFilterUseCase and any other value builds
        // SwapExchangeUseCase. If a provider supplies the wrong type, the cast throws
        // ClassCastException.
        return when (switchingId) {
            0 -> ActivityFilterUseCase(
                    getExchangeGatewayProvider.get() as ActivityFilterInteractor,
                    getExchangeInteractorProvider.get() as FilterActivityMapper
            )
            else -> SwapExchangeUseCase(
                    getExchangeGatewayProvider.get() as DexExchangeGateway,
                    getExchangeInteractorProvider.get() as SwapController
            )
        }
    }
}
