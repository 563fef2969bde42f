/*
 * Returns the database's transactionAssetDao, typed TokenTransactionSource, when built with a
 * DatabaseModule, which sets kind 0. Built with the single-provider constructor, which sets kind
 * 1, it returns an AssetMapperHolder around an Outcome.
 */
package app.di.providers3

import checks.NullChecks
import factory.DependencyFactory
import io.noone.androidwallet.data.database.AppDatabase
import app.transaction.mapping.AssetMapperHolder
import modules.DatabaseModule
import outcome.Outcome
import provider.DependencyProvider
import app.database.dao.TokenTransactionSource

class `TokenDaoProvider` : DependencyFactory<Any> {
  @JvmField val kind: Int
  @JvmField val dependency: DependencyProvider<*>

  constructor(outcomeProvider: DependencyProvider<*>) {
    kind = 1
    dependency = outcomeProvider
  }

  constructor(module: DatabaseModule, databaseProvider: DependencyProvider<*>) {
    kind = 0
    dependency = databaseProvider
  }

  /**
   * Each call re-reads the provider, so the returned AssetMapperHolder is a new instance every
   * time.
   */
  override fun `get`(): Any = when (kind) {
    0 ->  {
      val database = dependency.`get`() as AppDatabase
      val tokenTransactionSource: TokenTransactionSource = database.transactionAssetDao()
      NullChecks.checkNotNullFromProvides(tokenTransactionSource)
      tokenTransactionSource
    }
    else ->  {
      val outcome = dependency.`get`() as Outcome
      AssetMapperHolder(outcome)
    }
  }
}
