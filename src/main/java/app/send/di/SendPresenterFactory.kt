package app.send.di

import I8.Factory
import I8.b_2
import Un.Provider
import wallets.WalletsRepository
import app.core.CoreModule
import app.fee.FeeMapper
import app.fee.ViewModelK
import app.outcome.FeeEntryPoint
import app.send.SendTransactionBuilder
import app.send2.SendRepository
import app.wallet10.FeeEstimator
import V3.ResourcesRepository

class SendPresenterFactory(
    val module: CoreModule, val entryPointHolder: b_2,
    val sendRepositoryProvider: Provider<SendRepository>,
    val getFeeUseCaseProvider: Factory<FeeEstimator>,
    val feeMapperProvider: Factory<FeeMapper>,
    val resourcesRepositoryProvider: Provider<ResourcesRepository>,
    val walletsRepositoryProvider: Factory<WalletsRepository>,
    val feeCalculatorProvider: Factory<SendTransactionBuilder>
) : Factory<ViewModelK> {
    /**
     * Builds a new ViewModelK on each call, taking every dependency from its provider in
     * constructor order; the holder's q must be a FeeEntryPoint or the cast throws.
     */
    override fun get(): ViewModelK {
        return ViewModelK(
            entryPointHolder.q as FeeEntryPoint,
            sendRepositoryProvider.get(),
            getFeeUseCaseProvider.get(),
            feeMapperProvider.get(),
            resourcesRepositoryProvider.get(),
            walletsRepositoryProvider.get(),
            feeCalculatorProvider.get()
        )
    }
}
