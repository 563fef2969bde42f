/*
 * Yields the database's assetDao for kind 0 and ConfigModule.defaultSettings for kind 1. Other
 * kinds get a TimeAgoFormatter built from a fresh DateTimeMapper and a ClockSource. The database
 * path reads through a DependencyFactory here, not a DependencyProvider.
 */
package app.di.providers3

import checks.NullChecks
import clock.ClockProvider
import config.ConfigModule
import credentials.AssetDao
import factory.DependencyFactory
import io.noone.androidwallet.data.database.AppDatabase
import modules.DatabaseModule
import modules.DateTimeMapper
import time.ClockSource
import time.TimeAgoFormatter

class `DaoServiceProvider`(@JvmField val dependency: Any, @JvmField val kind: Int) : DependencyFactory<Any> {
  constructor(module: DatabaseModule, databaseProvider: DependencyFactory<*>) : this(databaseProvider, 0)

  override fun `get`(): Any = when (kind) {
    0 ->  {
      val database = (dependency as DependencyFactory<*>).`get`() as AppDatabase
      val assetDao: AssetDao = database.assetDao()
      NullChecks.checkNotNullFromProvides(assetDao)
      assetDao
    }
    1 -> (dependency as ConfigModule).defaultSettings
    else ->  {
      val dateTimeMapper = DateTimeMapper()
      // For this branch the held object must be a ClockProvider.
      val clockSource = (dependency as ClockProvider).`get`() as ClockSource
      TimeAgoFormatter(dateTimeMapper, clockSource)
    }
  }
}
