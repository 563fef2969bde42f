/*
 * Fetches the AppDatabase from a typed provider on each get() call and returns its
 * rateConverterDao after passing it through NullChecks.checkNotNullFromProvides.
 */
package app.di.providers3

import checks.NullChecks
import converter.RateConverterDao
import factory.DependencyFactory
import io.noone.androidwallet.data.database.AppDatabase
import modules.DatabaseModule
import provider.DependencyProvider

class `ContractDaoProvider`(module: DatabaseModule, @JvmField val databaseProvider: DependencyProvider<AppDatabase>) :
    DependencyFactory<Any> {
  override fun `get`(): Any {
    // No cast is needed here because the provider is typed to AppDatabase.
    val database = databaseProvider.`get`()
    val rateConverterDao: RateConverterDao = database.rateConverterDao()
    NullChecks.checkNotNullFromProvides(rateConverterDao)
    return rateConverterDao
  }
}
