/*
 * Builds the database's assetTransactionDao for kind 0 and, once the dependency is confirmed as
 * ServiceDefaults, a new TransactionDetailsMapper for kind 1. Other kinds get a SendRequestFactory
 * over an ApiClientHolder. The database path reads a DependencyProvider, while the last path reads
 * a DependencyFactory.
 */
package app.di.providers3

import apiclient.ApiClientHolder
import checks.NullChecks
import defaults.ServiceDefaults
import details.TransactionDetailsMapper
import factory.DependencyFactory
import io.noone.androidwallet.data.database.AppDatabase
import modules.DatabaseModule
import provider.DependencyProvider
import source.SendRequestFactory
import transactions.AssetTransactionDao

class `LedgerDaoProvider`(@JvmField val dependency: Any, @JvmField val kind: Int) : DependencyFactory<Any> {
  /**
   * Fixes kind to 0, so the stored provider must supply an AppDatabase.
   */
  constructor(module: DatabaseModule, databaseProvider: DependencyProvider<*>) : this(databaseProvider, 0)

  override fun `get`(): Any = when (kind) {
    0 ->  {
      val database = (dependency as DependencyProvider<*>).`get`() as AppDatabase
      val assetTransactionDao: AssetTransactionDao = database.assetTransactionDao()
      NullChecks.checkNotNullFromProvides(assetTransactionDao)
      assetTransactionDao
    }
    1 ->  {
      // Fails fast when the module is missing or of the wrong type.
      dependency as ServiceDefaults
      TransactionDetailsMapper()
    }
    else ->  {
      val apiClientHolder = (dependency as DependencyFactory<*>).`get`() as ApiClientHolder
      SendRequestFactory(apiClientHolder)
    }
  }
}
