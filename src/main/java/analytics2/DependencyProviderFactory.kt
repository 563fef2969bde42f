/*
 * Builds a dependency bundle on every get(): type 0 yields AnalyticsDependencies, and any other
 * type yields SendDependencies. The delegate, sourceProvider and dependency slots are cast to
 * different types in each branch. Each type value must therefore be paired with matching
 * providers, or get() throws ClassCastException.
 */
package analytics2

import dagger.internal.Factory
import javax.inject.Provider
import analyticsdi.AnalyticsParamProviderFactory
import transferdi.TransferDependenciesFactory
import app.btc.transfer.TransferDependencies
import app.send2.SendRepository
import sendmodule.SendModule
import userdi.GetUserIdUseCaseFactory
import user.GetUserIdUseCase
import analyticsparam.AnalyticsParamProvider
import analyticsgateway.AnalyticsGateway
import sending.SendDependencies

class DependencyProviderFactory(
    val type: Int,
    val delegate: Factory<*>,
    val sourceProvider: Provider<*>,
    val dependency: Any
) : Factory<Any> {

    override fun get(): Any {
        // No result is kept, so every call asks the providers again and builds a new bundle.
        return when (type) {
            0 -> {
                val dependency1 = (dependency as GetUserIdUseCaseFactory).get() as GetUserIdUseCase
                val dependency2 = (sourceProvider as AnalyticsParamProviderFactory).get() as AnalyticsParamProvider
                val apiV1 = delegate.get() as AnalyticsGateway
                AnalyticsDependencies(dependency1, dependency2, apiV1)
            }
            else -> {
                // Reached for every nonzero type, not just 1; dependency is cast only as a check
                // and is never passed on.
                val repository = sourceProvider.get() as SendRepository
                val dependencies = (delegate as TransferDependenciesFactory).get() as TransferDependencies
                // the module instance must be present
                dependency as SendModule
                SendDependencies(repository, dependencies)
            }

        }
    }
}
