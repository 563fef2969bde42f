/*
 * Produces a dependency selected by kind: 0 returns the database's balanceDao, 1 wraps an
 * AnalyticsSource in an AssetClickTracker, and every other value wraps a ResourcesRepository in a
 * ResourceFormatter. The single held provider must yield the type its kind expects.
 */
package app.di.providers3

import analytics.AssetClickTracker
import balance.BalanceDao
import checks.NullChecks
import datasource.AnalyticsSource
import factory.DependencyFactory
import io.noone.androidwallet.data.database.AppDatabase
import modules.DatabaseModule
import provider.DependencyProvider
import resources.ResourcesRepository
import strings.ResourceFormatter

class `AddressDaoProvider`(
  @JvmField val dependency: DependencyProvider<*>,
  @JvmField val kind: Int,
) : DependencyFactory<Any> {
  /**
   * This database shortcut keeps only databaseProvider and fixes kind to 0.
   */
  constructor(
    module: DatabaseModule,
    databaseProvider: DependencyProvider<*>,
  ) : this(databaseProvider, 0)

  override fun `get`(): Any = when (kind) {
    0 -> {
      val database = dependency.`get`() as AppDatabase
      val balanceDao: BalanceDao = database.balanceDao()
      NullChecks.checkNotNullFromProvides(balanceDao)
      balanceDao
    }
    1 -> {
      val analyticsSource = dependency.`get`() as AnalyticsSource
      AssetClickTracker(analyticsSource)
    }
    else -> {
      val resourcesRepository = dependency.`get`() as ResourcesRepository
      ResourceFormatter(resourcesRepository)
    }
  }
}
