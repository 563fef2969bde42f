/*
 * Returns either the database's alertDao or a BlockExplorerGateway over an ExplorerApi, depending
 * on which constructor ran. The one-argument form sets kind 1 and the DatabaseModule form sets
 * kind 0.
 */
package app.di.providers3

import alert.AlertDao
import checks.NullChecks
import explorer.ExplorerApi
import factory.DependencyFactory
import app.alerts.data.BlockExplorerGateway
import io.noone.androidwallet.data.database.AppDatabase
import modules.DatabaseModule
import provider.DependencyProvider

class `MapperDaoProvider` : DependencyFactory<Any> {
  @JvmField val kind: Int
  @JvmField val dependency: DependencyProvider<*>

  constructor(explorerApiProvider: DependencyProvider<*>) {
    kind = 1
    dependency = explorerApiProvider
  }

  constructor(module: DatabaseModule, databaseProvider: DependencyProvider<*>) {
    kind = 0
    dependency = databaseProvider
  }

  override fun `get`(): Any = when (kind) {
    0 ->  {
      val database = dependency.`get`() as AppDatabase
      val alertDao: AlertDao = database.alertDao()
      NullChecks.checkNotNullFromProvides(alertDao)
      alertDao
    }
    else ->  {
      val explorerApi = dependency.`get`() as ExplorerApi
      BlockExplorerGateway(explorerApi)
    }
  }
}
