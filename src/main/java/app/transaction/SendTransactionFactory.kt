/*
 * Wires up the send use case across many chains. A Dagger-style factory resolves seventeen
 * dependencies from its providers and hands them to the SendTransactionUseCase constructor by
 * position. The factory holds only the providers and keeps no built instance, so each get() asks
 * every provider again and constructs a new use case.
 */
package app.transaction

import app.async.DogeSendDependencies
import app.async.DogeSendFactory
import app.async.ServiceProvider
import app.btc.transfer.DependencyProvider
import app.btc.transfer.SendTransactionData
import app.component.TransactionSenderProvider
import app.injection.ProviderFactory
import app.injection.TransactionBuilder
import app.internal.Helpers
import app.send2.SendRepository
import app.sync.Signer
import app.sync.SyncUseCaseFactory
import app.sync.TransactionMapper
import app.transfer.CardanoGasProvider
import app.transfer.CardanoNonce
import app.transfer.CardanoSend
import app.transfer.CardanoTransferService
import app.usecases.tron.PairProvider
import app.usecases.tron.SendTrc20TokenUseCase
import app.usecases.tron.SendTronTransactionUseCase
import app.wallet10.SendTransactionUseCase
import app.wallet2.SwitchProvider
import app.wallet4.Receipt
import app.wallet4.ReceiptProvider
import app.limits.TransactionSubmitter
import app.sync2.SendTonDeps
import app.sync2.SyncFactory
import ripple.send.RippleSendDependencies
import ripple.send.ServiceFactory
import solana.wallet.SendSolanaTokenTransaction
import solana.wallet.SendSolanaTransactionUseCase
import chain.Chain
import chain.ChainProvider
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Builds a [SendTransactionUseCase] from its injected providers; [module] is kept but not called.
 */
class SendTransactionFactory(
    @JvmField val module: Helpers,
    @JvmField val sendRepositoryProvider: Provider<SendRepository>,
    @JvmField val sendTransactionDataProvider: DependencyProvider,
    @JvmField val transactionReaderProvider: DogeSendFactory,
    @JvmField val transactionMapperProvider: SyncUseCaseFactory,
    @JvmField val transactionBuilderProvider: ProviderFactory,
    @JvmField val signerProvider: app.ui.wallet.ServiceFactory,
    @JvmField val gasProviderProvider: CardanoGasProvider,
    @JvmField val nonceProvider: CardanoNonce,
    @JvmField val receiptProvider: ReceiptProvider,
    @JvmField val chainProvider: ChainProvider,
    @JvmField val networkProvider: Factory,
    @JvmField val broadcastProvider: PairProvider,
    @JvmField val transactionSenderProvider: TransactionSenderProvider,
    @JvmField val receiptParserProvider: SwitchProvider,
    @JvmField val receiptValidatorProvider: ServiceProvider,
    @JvmField val confirmationProvider: ServiceFactory,
    @JvmField val errorMapperProvider: SyncFactory
) : Factory {
    /**
     * Returns Any because Factory is untyped, so the caller must cast to SendTransactionUseCase.
     * Only sendRepositoryProvider is a typed Provider. Every other value comes back untyped and is
     * cast inline, so a provider yielding another type throws ClassCastException here, the first
     * time the use case is requested. The cast target, not the field name, decides what each
     * argument must be: gasProviderProvider, for example, has to yield a CardanoSend and
     * nonceProvider a CardanoTransferService.
     */
    override fun get(): Any {
        // Arguments are positional, so their order must match the constructor's parameter list
        // exactly. Swapping two lines is caught at compile time only when the cast types are
        // incompatible. The order runs SendRepository, SendTransactionData, DogeSendDependencies,
        // TransactionMapper, TransactionBuilder, Signer, CardanoSend, CardanoTransferService,
        // Receipt, Chain, TransactionSubmitter, the Tron and TRC-20 use cases, the two Solana use
        // cases, then RippleSendDependencies and SendTonDeps.
        return SendTransactionUseCase(
            sendRepositoryProvider.get(),
            sendTransactionDataProvider.get() as SendTransactionData,
            transactionReaderProvider.get() as DogeSendDependencies,
            transactionMapperProvider.get() as TransactionMapper,
            transactionBuilderProvider.get() as TransactionBuilder,
            signerProvider.get() as Signer,
            gasProviderProvider.get() as CardanoSend,
            nonceProvider.get() as CardanoTransferService,
            receiptProvider.get() as Receipt,
            chainProvider.get() as Chain,
            networkProvider.get() as TransactionSubmitter,
            broadcastProvider.get() as SendTronTransactionUseCase,
            transactionSenderProvider.get() as SendTrc20TokenUseCase,
            receiptParserProvider.get() as SendSolanaTransactionUseCase,
            receiptValidatorProvider.get() as SendSolanaTokenTransaction,
            confirmationProvider.get() as RippleSendDependencies,
            errorMapperProvider.get() as SendTonDeps
        )
    }
}
