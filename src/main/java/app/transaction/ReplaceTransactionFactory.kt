/*
 * Wires up the presentation model for replacing a transaction. A Dagger-style factory pulls each
 * dependency from its provider and passes it to the ReplaceTxPm constructor by name. The factory
 * keeps no built instance, so every get() builds a separate model.
 */
package app.transaction

import app.feed.ReplaceAction
import app.feed.ReplaceActionProvider
import app.feed.ReplaceTxPm
import app.feed.ReplaceTxState
import app.internal.Helpers
import app.send.SendTransactionSource
import app.send.ServiceFactory
import app.send2.SendRepository
import app.wallet10.FeeEstimator
import app.wallet10.SendTransactionUseCase
import send.validation.SendFlowBuilder
import send.validation.SendFlowBuilderProvider
import dagger.internal.Factory
import javax.inject.Provider
import settings.SettingsStore
import resources.ResourcesRepository
import actions.ExternalAction

/**
 * Builds a [ReplaceTxPm] from its injected providers; [module] is kept but not called.
 */
class ReplaceTransactionFactory(
    @JvmField val module: Helpers,
    @JvmField val replaceRepositoryProvider: Provider<SendRepository>,
    @JvmField val feeUseCaseProvider: Factory,
    @JvmField val transactionSourceProvider: ServiceFactory,
    @JvmField val syncManagerProvider: Provider<SettingsStore>,
    @JvmField val sendUseCaseProvider: Factory,
    @JvmField val actionProvider: ReplaceActionProvider,
    @JvmField val externalActionProvider: Factory,
    @JvmField val settingsProvider: SendFlowBuilderProvider,
    @JvmField val resourcesRepositoryProvider: Provider<ResourcesRepository>
) : Factory {
    /**
     * Returns Any because the Factory interface is untyped, so the caller casts the result back to
     * ReplaceTxPm. The Provider<T> fields need no cast, but the other fields' values are cast
     * here. A provider that yields the wrong type therefore throws ClassCastException at this
     * call, not when the graph is assembled.
     */
    override fun get(): Any {
        // Named arguments keep this mapping independent of the constructor's parameter order. The
        // state is created fresh with ReplaceTxState() rather than injected, so models from
        // separate get() calls never share a state object.
        return ReplaceTxPm(
            replaceRepository = replaceRepositoryProvider.get(),
            feeUseCase = feeUseCaseProvider.get() as FeeEstimator,
            transactionSource = transactionSourceProvider.get() as SendTransactionSource,
            state = ReplaceTxState(),
            syncManager = syncManagerProvider.get(),
            sendUseCase = sendUseCaseProvider.get() as SendTransactionUseCase,
            action = actionProvider.get() as ReplaceAction,
            externalAction = externalActionProvider.get() as ExternalAction,
            settings = settingsProvider.get() as SendFlowBuilder,
            resources = resourcesRepositoryProvider.get()
        )
    }
}
