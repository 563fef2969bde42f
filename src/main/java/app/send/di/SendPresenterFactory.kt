package app.send.di

import dagger.internal.Factory
import javax.inject.Provider
import wallets.WalletsRepository
import app.core.CoreModule
import app.fee.FeeMapper
import app.fee.ViewModelK
import app.outcome.FeeEntryPoint
import app.send.SendTransactionBuilder
import app.send2.SendRepository
import app.wallet10.FeeEstimator
import resources.ResourcesRepository

class SendPresenterFactory(
    val module: CoreModule, val entryPointHolder: Factory<*>,
    val sendRepositoryProvider: Provider<SendRepository>,
    val getFeeUseCaseProvider: Factory<FeeEstimator>,
    val feeMapperProvider: Factory<FeeMapper>,
    val resourcesRepositoryProvider: Provider<ResourcesRepository>,
    val walletsRepositoryProvider: Factory<WalletsRepository>,
    val feeCalculatorProvider: Factory<SendTransactionBuilder>
) : Factory<ViewModelK> {
    /**
     * Builds a new ViewModelK on each call, taking every dependency from its provider in
     * constructor order; the holder's instance must be a FeeEntryPoint or the cast throws.
     */
    override fun get(): ViewModelK {
        return ViewModelK(
            entryPointHolder.get() as FeeEntryPoint,
            sendRepositoryProvider.get(),
            getFeeUseCaseProvider.get(),
            feeMapperProvider.get(),
            resourcesRepositoryProvider.get(),
            walletsRepositoryProvider.get(),
            feeCalculatorProvider.get()
        )
    }
}
