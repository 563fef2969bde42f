/*
 * Yields the database's rateDao, typed ContactDao, for kind 0 or an AnalyticsHolderM over an
 * AnalyticsSource for kind 1, with kind fixed by which constructor was used.
 */
package app.di.providers3

import analytics.AnalyticsHolderM
import checks.NullChecks
import contacts.ContactDao
import datasource.AnalyticsSource
import factory.DependencyFactory
import io.noone.androidwallet.data.database.AppDatabase
import modules.DatabaseModule
import provider.DependencyProvider

class `TransactionDaoProvider` : DependencyFactory<Any> {
  @JvmField val kind: Int
  @JvmField val dependency: DependencyProvider<*>

  constructor(analyticsSourceProvider: DependencyProvider<*>) {
    kind = 1
    dependency = analyticsSourceProvider
  }

  constructor(module: DatabaseModule, databaseProvider: DependencyProvider<*>) {
    kind = 0
    dependency = databaseProvider
  }

  /**
   * Any nonzero kind takes the analytics branch; since only 0 and 1 are ever assigned, that means
   * kind 1.
   */
  override fun `get`(): Any = when (kind) {
    0 -> {
      val database = dependency.`get`() as AppDatabase
      val contactDao: ContactDao = database.rateDao()
      NullChecks.checkNotNullFromProvides(contactDao)
      contactDao
    }
    else -> {
      val analyticsSource = dependency.`get`() as AnalyticsSource
      AnalyticsHolderM(analyticsSource)
    }
  }
}
