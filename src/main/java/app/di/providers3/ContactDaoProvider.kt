/*
 * Hands out a walletDao from the database for kind 0, an AnalyticsHolderJ over an AnalyticsSource
 * for kind 1, and a WalletSource over a WalletService for any other kind, all taken from the one
 * held provider.
 */
package app.di.providers3

import analytics.AnalyticsHolderJ
import checks.NullChecks
import datasource.AnalyticsSource
import datasource.WalletSource
import factory.DependencyFactory
import io.noone.androidwallet.data.database.AppDatabase
import modules.DatabaseModule
import provider.DependencyProvider
import app.repository2.WalletService
import walletdb.WalletDao

class `ContactDaoProvider`(
  @JvmField val dependency: DependencyProvider<*>,
  @JvmField val kind: Int,
) : DependencyFactory<Any> {
  /**
   * This database variant stores only the provider and fixes kind to 0, so get() returns the DAO.
   */
  constructor(module: DatabaseModule, databaseProvider: DependencyProvider<*>) : this(databaseProvider, 0)

  override fun `get`(): Any = when (kind) {
    0 ->  {
      val database = dependency.`get`() as AppDatabase
      val walletDao: WalletDao = database.walletDao()
      NullChecks.checkNotNullFromProvides(walletDao)
      walletDao
    }
    1 ->  {
      val analyticsSource = dependency.`get`() as AnalyticsSource
      AnalyticsHolderJ(analyticsSource)
    }
    else ->  {
      val walletService = dependency.`get`() as WalletService
      WalletSource(walletService)
    }
  }
}
