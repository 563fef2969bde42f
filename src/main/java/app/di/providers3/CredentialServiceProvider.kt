/*
 * Selects by kind what to build from the one held provider. Kind 0 returns the database's
 * transactionDao, 1 a TxBuilder over RemoteApi, and 2 a CredentialGateway over SettingsRepository.
 * Any other value gives a ValidationErrorMapper over ResourcesRepository. The caller must pair
 * each kind with a provider of the matching type.
 */
package app.di.providers3

import checks.NullChecks
import credential.CredentialGateway
import factory.DependencyFactory
import io.noone.androidwallet.data.database.AppDatabase
import provider.DependencyProvider
import client.api.RemoteApi
import app.repository2.SettingsRepository
import resources.ResourcesRepository
import app.database.dao.TransactionDao
import app.cardano.transfer.TxBuilder
import send.validation.ValidationErrorMapper

class `CredentialServiceProvider`(
  @JvmField val dependency: DependencyProvider<*>,
  @JvmField val kind: Int,
) : DependencyFactory<Any> {
  /**
   * Drops module and forwards dependency and kind unchanged.
   */
  constructor(
    module: Any,
    dependency: DependencyProvider<*>,
    kind: Int,
  ) : this(dependency, kind)

  override fun `get`(): Any = when (kind) {
    0 -> {
      val database = dependency.`get`() as AppDatabase
      val transactionDao: TransactionDao = database.transactionDao()
      NullChecks.checkNotNullFromProvides(transactionDao)
      transactionDao
    }
    1 -> {
      val remoteApi = dependency.`get`() as RemoteApi
      TxBuilder(remoteApi)
    }
    2 -> {
      val settingsRepository = dependency.`get`() as SettingsRepository
      CredentialGateway(settingsRepository)
    }
    else -> {
      val resourcesRepository = dependency.`get`() as ResourcesRepository
      ValidationErrorMapper(resourcesRepository)
    }
  }
}
