/*
 * Supplies the database's cardanoCoinExchangeRateDao, typed CoinUsdRateDao, for kind 0 and a
 * SendFlowHelper around a SendFlowSource for kind 1. Other kinds get a Bip39WordListProvider. That
 * last branch does not call get(); it casts the held dependency to ContextHolder and obtains a
 * Context from its module.
 */
package app.di.providers3

import app.rx.lambdas.MultiFunctionAdapter
import android.content.Context
import checks.NullChecks
import credentials.CoinUsdRateDao
import factory.ContextHolder
import factory.DependencyFactory
import app.alerts.data.Bip39WordListProvider
import io.noone.androidwallet.data.database.AppDatabase
import modules.DatabaseModule
import provider.DependencyProvider
import sendflow.SendFlowSource
import source.SendFlowHelper

class `ContextDaoProvider`(@JvmField val dependency: DependencyProvider<*>, @JvmField val kind: Int) :
    DependencyFactory<Any> {
  constructor(module: DatabaseModule, databaseProvider: DependencyProvider<*>) : this(databaseProvider, 0)

  override fun `get`(): Any = when (kind) {
    0 ->  {
      val database = dependency.`get`() as AppDatabase
      val coinUsdRateDao: CoinUsdRateDao = database.cardanoCoinExchangeRateDao()
      NullChecks.checkNotNullFromProvides(coinUsdRateDao)
      coinUsdRateDao
    }
    1 ->  {
      val sendFlowSource = dependency.`get`() as SendFlowSource
      SendFlowHelper(sendFlowSource)
    }
    else ->  {
      // The held object must be a ContextHolder whose module is a MultiFunctionAdapter, or a cast
      // fails.
      val context: Context =
          ContextHolder.provideContext((dependency as ContextHolder).module as MultiFunctionAdapter)
      Bip39WordListProvider(context)
    }
  }
}
