/*
 * Reads the AppDatabase from a typed provider on each get(). It returns what
 * cardanoDatabaseTxDataGet gives back, typed as BuyTransactionDao, after
 * NullChecks.checkNotNullFromProvides sees it.
 */
package app.di.providers3

import buy.BuyTransactionDao
import checks.NullChecks
import factory.DependencyFactory
import io.noone.androidwallet.data.database.AppDatabase
import modules.DatabaseModule
import provider.DependencyProvider

class `RequestDaoProvider`(module: DatabaseModule, @JvmField val databaseProvider: DependencyProvider<AppDatabase>) :
    DependencyFactory<Any> {
  override fun `get`(): Any {
    val database = databaseProvider.`get`()
    val buyTransactionDao: BuyTransactionDao = database.cardanoDatabaseTxDataGet()
    NullChecks.checkNotNullFromProvides(buyTransactionDao)
    return buyTransactionDao
  }
}
