/*
 * Assembles an AmountSendPresenter on every get() call from twenty-three positional constructor
 * arguments. Most come from injected providers and factories, four are constructed fresh inside
 * get(), and the last two are fetched inline in the argument list. Many imports are aliased, so
 * local names such as SendAnalytics, SendStateHolder, LoaderFunction, SendValidator,
 * TransactionFeeConfig, WalletProvider and AnalyticsParamProvider refer to differently named
 * classes, and casts and constructor calls use those aliased targets. The presenter is returned as
 * Any.
 */
package app.send.di2

import alertmessages.AlertResources
import analytics.SendChooseCryptoTracker as SendAnalytics
import features.FeatureFlags as AnalyticsParamProvider
import app.di.factories.PriceGatewayHolderFactory
import app.di.factories.SendAnalyticsFactory
import app.di.factories.SendValidatorFactory
import app.di.factories.ValidationErrorMapperFactory
import app.di.send.SendRepositoryHolderFactory
import app.di.wallet.TransactionFeeConfigFactory
import resources.ResourcesRepository
import app.send2.AmountSendPresenter
import app.send2.SendArgs
import app.send2.SendRepository
import app.send2.ErrorMapper as SendStateHolder
import transfer.WalletLinker as LoaderFunction
import app.send.LoaderMapper
import app.send.SendRepositoryHolder
import app.send.SendTransactionBuilder
import app.send.core.SendTransactionBuilderFactory
import factory.LazyFactory
import app.send.module.SendModule
import send.validation.SendFlowBuilder
import app.send.validation.SendFlowBuilderFactory
import send.validation.ResourcesHolder as SendValidator
import send.validation.ValidationErrorMapper
import sync.SyncManager
import app.wallet.domain.WalletController
import app.wallet10.FeeEstimator as CheckHasPendingTransactionUseCase
import fee.GetFeeUseCase
import domain.BalanceFormatterHolder as TransactionFeeConfig
import domain.AccountRepository as WalletProvider
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import javax.inject.Provider

/**
 * In this file CheckHasPendingTransactionUseCase is the alias for FeeEstimator, so
 * pendingTransactionProvider yields that type and not the use case built by SendUseCaseFactory.
 * Likewise, alertResourcesProvider is a PriceGatewayHolderFactory whose result is later cast to
 * AlertResources.
 */
public class SendViewModelFactory(
  @JvmField public val module: SendModule,
  @JvmField public val argsProvider: InstanceFactory<SendArgs>,
  @JvmField public val sendAnalyticsProvider: SendAnalyticsFactory,
  @JvmField public val walletProvider: Factory<WalletProvider>,
  @JvmField public val sendRepositoryProvider: Provider<SendRepository>,
  @JvmField public val sendTransactionBuilderProvider: SendTransactionBuilderFactory,
  @JvmField public val sendFlowBuilderProvider: SendFlowBuilderFactory,
  @JvmField public val getFeeProvider: Factory<GetFeeUseCase>,
  @JvmField public val resourcesProvider: Provider<ResourcesRepository>,
  @JvmField public val sendRepositoryHolderProvider: SendRepositoryHolderFactory,
  @JvmField public val syncManagerProvider: Provider<SyncManager>,
  @JvmField public val walletControllerProvider: Provider<WalletController>,
  @JvmField public val alertResourcesProvider: PriceGatewayHolderFactory,
  @JvmField public val analyticsParamProvider: Factory<AnalyticsParamProvider>,
  @JvmField public val validationErrorMapperProvider: ValidationErrorMapperFactory,
  @JvmField public val pendingTransactionProvider: Factory<CheckHasPendingTransactionUseCase>,
  @JvmField public val sendValidatorProvider: SendValidatorFactory,
  @JvmField public val transactionFeeConfigProvider: TransactionFeeConfigFactory,
  @JvmField public val pricesProvider: Provider<app.repository2.PriceRepository>,
  @JvmField public val fiatProvider: Provider<app.fiat.FiatCurrencyGateway>,
) : Factory<Any> {
  public override fun get(): Any {
    val args = argsProvider.get()
    // SendAnalytics is the alias for SendChooseCryptoTracker, and the cast throws
    // ClassCastException if the factory returns anything else.
    val sendAnalytics = sendAnalyticsProvider.get() as SendAnalytics
    val wallet = walletProvider.get()
    val sendRepository = sendRepositoryProvider.get()
    // LoaderMapper, LoaderFunction, SendStateHolder (aliasing ErrorMapper) and LazyFactory are
    // built directly with no arguments, so each presenter gets its own new instances of them.
    val loaderMapper = LoaderMapper()
    val sendTransactionBuilder = sendTransactionBuilderProvider.get() as SendTransactionBuilder
    val sendFlowBuilder = sendFlowBuilderProvider.get() as SendFlowBuilder
    val getFeeUseCase = getFeeProvider.get()
    val resourcesRepository = resourcesProvider.get()
    val loaderFunction = LoaderFunction()
    val sendRepositoryHolder = sendRepositoryHolderProvider.get() as SendRepositoryHolder
    val syncManager = syncManagerProvider.get()
    val walletController = walletControllerProvider.get()
    // The value comes from a PriceGatewayHolderFactory but is cast to AlertResources, so this line
    // succeeds only if that factory's object is an AlertResources.
    val alertResources = alertResourcesProvider.get() as AlertResources
    val analyticsParams = analyticsParamProvider.get()
    val validationErrorMapper = validationErrorMapperProvider.get() as ValidationErrorMapper
    val stateHolder = SendStateHolder()
    val checkHasPendingTransactionUseCase = pendingTransactionProvider.get()
    val lazyFactory = LazyFactory()
    val sendValidator = sendValidatorProvider.get() as SendValidator
    // TransactionFeeConfig aliases BalanceFormatterHolder, just as SendValidator on the line above
    // aliases ResourcesHolder.
    val transactionFeeConfig = transactionFeeConfigProvider.get() as TransactionFeeConfig
    // Arguments are evaluated left to right, so the price repository and fiat gateway providers
    // are called last, after every cast above has succeeded. The argument order must match
    // AmountSendPresenter's parameter list.
    return AmountSendPresenter(args, sendAnalytics, wallet, sendRepository, loaderMapper,
        sendTransactionBuilder, sendFlowBuilder, getFeeUseCase, resourcesRepository,
        loaderFunction, sendRepositoryHolder, syncManager, walletController, alertResources,
        analyticsParams, validationErrorMapper, stateHolder, checkHasPendingTransactionUseCase,
        lazyFactory, sendValidator, transactionFeeConfig, pricesProvider.get(), fiatProvider.get())
  }
}
