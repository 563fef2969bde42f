/*
 * Factory that assembles a new SwapController on each get call. It pulls one dependency from each
 * of six sources, casting each to the type the controller takes, and creates a fresh SwapSettings
 * in place. A source that yields a different type fails with ClassCastException when get runs, not
 * at construction.
 */
package app.provider

import app.swap3.QuoteService
import app.swap3.SwapController
import app.swap3.SwapSettings
import calculator.FeeCalculator
import calculator.RateCalculator
import dex.DexExchangeGateway
import dex.DexExchangeState
import dagger.internal.Factory
import exchange.ExchangeModule
import javax.inject.Provider

class ExchangeInteractorProvider(
    exchangeModule: ExchangeModule,
    val dexSource: ExchangeComponent.GatewayFactory,
    val exchangeSource: ExchangeComponent.DexProvider,
    val dexGatewaySource: Provider<DexExchangeGateway>,
    val feeInteractorSource: Factory,
    val feeSource: ExchangeComponent.CalculatorSource,
    val rateSource: ExchangeComponent.RateSource,
) : Factory {
    override fun get(): Any {
        val exchangeInfoInteractorImpl = dexSource.get() as FeeCalculator
        val exchangeInteractorImpl = exchangeSource.get() as DexExchangeState
        val dexDataSource = dexGatewaySource.get()
        val exchangeParams = SwapSettings()
        val exchangeFeeInteractorImpl = feeInteractorSource.get() as QuoteService
        // Unlike the other sources, this one is not read through get; the calculator comes from
        // its calculators holder.
        val exchangeBalanceInteractorImpl = feeSource.calculators.allAmountCalculator()
        val exchangePairInteractor = rateSource.get() as RateCalculator
        // Arguments are positional, so their order must match the SwapController constructor.
        return SwapController(
            exchangeInfoInteractorImpl,
            exchangeInteractorImpl,
            dexDataSource,
            exchangeParams,
            exchangeFeeInteractorImpl,
            exchangeBalanceInteractorImpl,
            exchangePairInteractor,
        )
    }
}
