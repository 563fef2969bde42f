/*
 * Picks the database's walletDataDao, typed EvmWalletDao, for kind 0 and an AnalyticsHolderG over
 * an AnalyticsSource for kind 1. Any other kind gets an AssetRepository over an AssetStore. Each
 * comes from the single held provider.
 */
package app.di.providers3

import analytics.AnalyticsHolderG
import assetrepository.AssetRepository
import assets.AssetStore
import checks.NullChecks
import datasource.AnalyticsSource
import factory.DependencyFactory
import io.noone.androidwallet.data.database.AppDatabase
import modules.DatabaseModule
import provider.DependencyProvider
import app.wallet.dao.EvmWalletDao

class `NotificationDaoProvider`(
  @JvmField val dependency: DependencyProvider<*>,
  @JvmField val kind: Int,
) : DependencyFactory<Any> {
  /**
   * This database variant fixes kind to 0 and keeps only the provider.
   */
  constructor(module: DatabaseModule, databaseProvider: DependencyProvider<*>) : this(databaseProvider, 0)

  override fun `get`(): Any = when (kind) {
    0 -> {
      val database = dependency.`get`() as AppDatabase
      val evmWalletDao: EvmWalletDao = database.walletDataDao()
      NullChecks.checkNotNullFromProvides(evmWalletDao)
      evmWalletDao
    }
    1 -> {
      val analyticsSource = dependency.`get`() as AnalyticsSource
      AnalyticsHolderG(analyticsSource)
    }
    else -> {
      val assetStore = dependency.`get`() as AssetStore
      AssetRepository(assetStore)
    }
  }
}
