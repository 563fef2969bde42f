/*
 * Supplies either the database's securityCheckDao, typed WalletConfigDao, or a
 * DateTimeAgoDetailItem built around a DateTimeAgoMapper. The constructor used fixes the kind: 1
 * for the AppServiceProvider form and 0 for the DatabaseModule form.
 */
package app.di.providers3

import app.transfer.AppServiceProvider
import checks.NullChecks
import factory.DependencyFactory
import io.noone.androidwallet.data.database.AppDatabase
import ui.inbox.DateTimeAgoDetailItem
import ui.inbox.DateTimeAgoMapper
import modules.DatabaseModule
import provider.DependencyProvider
import walletdb.WalletConfigDao

class `RateDaoProvider` : DependencyFactory<Any> {
  @JvmField val kind: Int
  @JvmField val dependency: DependencyProvider<*>

  /**
   * Storing an AppServiceProvider in the DependencyProvider field compiles only because it is a
   * DependencyProvider subtype.
   */
  constructor(appServiceProvider: AppServiceProvider) {
    kind = 1
    dependency = appServiceProvider
  }

  constructor(module: DatabaseModule, databaseProvider: DependencyProvider<*>) {
    kind = 0
    dependency = databaseProvider
  }

  override fun `get`(): Any = when (kind) {
    0 ->  {
      val database = dependency.`get`() as AppDatabase
      val walletConfigDao: WalletConfigDao = database.securityCheckDao()
      NullChecks.checkNotNullFromProvides(walletConfigDao)
      walletConfigDao
    }
    else ->  {
      val dateTimeAgoMapper = (dependency as AppServiceProvider).`get`() as DateTimeAgoMapper
      DateTimeAgoDetailItem(dateTimeAgoMapper)
    }
  }
}
