/*
 * Supplies one of two objects on demand, chosen by a kind code the constructor fixes. Kind 0 pulls
 * the AppDatabase from the held provider and returns its accountDao. Any other kind wraps the
 * provider's SettingsRepository in a new SettingsSource.
 */
package app.di.providers3

import checks.NullChecks
import converter.ConverterDao
import factory.DependencyFactory
import io.noone.androidwallet.data.database.AppDatabase
import modules.DatabaseModule
import provider.DependencyProvider
import app.repository2.SettingsRepository
import source.SettingsSource

class `AdapterDaoProvider` : DependencyFactory<Any> {
  @JvmField val kind: Int
  @JvmField val dependency: DependencyProvider<*>

  constructor(settingsRepositoryProvider: DependencyProvider<*>) {
    kind = 1
    dependency = settingsRepositoryProvider
  }

  constructor(module: DatabaseModule, databaseProvider: DependencyProvider<*>) {
    kind = 0
    dependency = databaseProvider
  }

  /**
   * Each call asks the provider again and casts its result, so a provider returning the wrong type
   * throws ClassCastException here.
   */
  override fun `get`(): Any = when (kind) {
    0 ->  {
      val database = dependency.`get`() as AppDatabase
      val converterDao: ConverterDao = database.accountDao()
      NullChecks.checkNotNullFromProvides(converterDao)
      converterDao
    }
    else ->  {
      val settingsRepository = dependency.`get`() as SettingsRepository
      SettingsSource(settingsRepository)
    }
  }
}
