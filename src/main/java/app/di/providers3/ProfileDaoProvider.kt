/*
 * Returns the database's logItemDao, typed HoldingDao, for kind 0, an AnalyticsHolderD for 1, and
 * a ResourcesHolder for 2. Other kinds get a TransactionHistory over a TransactionRepository.
 * Every branch calls get() on the held provider and casts the result, so a mismatched provider and
 * kind throws ClassCastException.
 */
package app.di.providers3

import analytics.AnalyticsHolderD
import checks.NullChecks
import datasource.AnalyticsSource
import factory.DependencyFactory
import history.TransactionHistory
import holding.HoldingDao
import io.noone.androidwallet.data.database.AppDatabase
import ui.inbox.ResourcesHolder
import modules.DatabaseModule
import provider.DependencyProvider
import app.repository2.TransactionRepository
import resources.ResourcesRepository

class `ProfileDaoProvider`(@JvmField val dependency: DependencyProvider<*>, @JvmField val kind: Int) :
    DependencyFactory<Any> {
  /**
   * Sets kind 0; other kinds come only from the primary constructor.
   */
  constructor(module: DatabaseModule, databaseProvider: DependencyProvider<*>) : this(databaseProvider, 0)

  override fun `get`(): Any = when (kind) {
    0 -> {
      val database = dependency.`get`() as AppDatabase
      val holdingDao: HoldingDao = database.logItemDao()
      NullChecks.checkNotNullFromProvides(holdingDao)
      holdingDao
    }
    1 -> {
      val analyticsSource = dependency.`get`() as AnalyticsSource
      AnalyticsHolderD(analyticsSource)
    }
    2 -> {
      val resourcesRepository = dependency.`get`() as ResourcesRepository
      ResourcesHolder(resourcesRepository)
    }
    else -> {
      val transactionRepository = dependency.`get`() as TransactionRepository
      TransactionHistory(transactionRepository)
    }
  }
}
