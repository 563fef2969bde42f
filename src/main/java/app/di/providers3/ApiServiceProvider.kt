/*
 * Builds swap-related and database dependencies by kind, with the held dependency typed Any and
 * cast inside each branch. Kind 0 reads internalTransactionDao from an AppDatabase provider, and 1
 * creates a SwapApi from a RestClient. Kind 2 needs a DefaultsHolder and returns a fresh
 * ApiDefaults, and other kinds build a SwapRepository from a SwapConfig.
 */
package app.di.providers3

import apidefaults.ApiDefaults
import checks.NullChecks
import environment.DefaultsHolder
import factory.DependencyFactory
import holder.ProviderHolder
import io.noone.androidwallet.data.database.AppDatabase
import network.RestClient
import provider.DependencyProvider
import swap.SwapApi
import swapcontext.SwapConfig
import swapcontext.SwapContextProvider
import swaprepository.SwapRepository
import app.wallet.dao.InternalTransactionDao

class `ApiServiceProvider`(@JvmField val dependency: Any, @JvmField val kind: Int) : DependencyFactory<Any> {
  /**
   * The module argument is not stored; dependencyProvider becomes the held dependency for
   * whichever kind the caller passes.
   */
  constructor(module: Any, dependencyProvider: DependencyProvider<*>, kind: Int) : this(dependencyProvider, kind)

  override fun `get`(): Any = when (kind) {
    0 ->  {
      val database = (dependency as DependencyProvider<*>).`get`() as AppDatabase
      val internalTransactionDao: InternalTransactionDao = database.internalTransactionDao()
      NullChecks.checkNotNullFromProvides(internalTransactionDao)
      internalTransactionDao
    }
    1 ->  {
      val retrofit = (dependency as ProviderHolder.RetrofitProvider).`get`() as RestClient
      val swapApi: SwapApi = retrofit.create(SwapApi::class.java)
      swapApi
    }
    2 ->  {
      // Fails fast when the module is missing or of the wrong type.
      dependency as DefaultsHolder
      ApiDefaults()
    }
    else ->  {
      val swapConfig = (dependency as SwapContextProvider).`get`() as SwapConfig
      SwapRepository(swapConfig)
    }
  }
}
