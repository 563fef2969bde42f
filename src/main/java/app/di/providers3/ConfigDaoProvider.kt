/*
 * Returns the database's walletFlowSource for kind 0 and the result of invoking
 * ConfigModule.settingsFactory for kind 1. Any other kind returns a new TokenMapper once the held
 * dependency proves to be a ServiceDefaults. The dependency is held as Any and cast inside each
 * branch.
 */
package app.di.providers3

import checks.NullChecks
import config.ConfigModule
import defaults.ServiceDefaults
import factory.DependencyFactory
import io.noone.androidwallet.data.database.AppDatabase
import modules.DatabaseModule
import provider.DependencyProvider
import app.wallet.token.TokenMapper
import app.database.dao.WalletFlowSource

class `ConfigDaoProvider`(@JvmField val dependency: Any, @JvmField val kind: Int) : DependencyFactory<Any> {
  constructor(module: DatabaseModule, databaseProvider: DependencyProvider<*>) : this(databaseProvider, 0)

  override fun `get`(): Any = when (kind) {
    0 ->  {
      val database = (dependency as DependencyProvider<*>).`get`() as AppDatabase
      val walletFlowSource: WalletFlowSource = database.walletFlowSource()
      NullChecks.checkNotNullFromProvides(walletFlowSource)
      walletFlowSource
    }
    // The factory is invoked on every call rather than having its result cached.
    1 -> (dependency as ConfigModule).settingsFactory.invoke()
    else ->  {
      // Fails fast when the module is missing or of the wrong type.
      dependency as ServiceDefaults
      TokenMapper()
    }
  }
}
