/*
 * Dispatches on kind to one of seven products. Kind 0 gives keyDao from the database, kinds 1 to 5
 * give LtcFeeCalculator, CreateCardanoTx, TransactionMapper, OutcomeMapper and LiteApiRepository,
 * and anything else gives NotificationItemMapper. Each branch casts the held provider's result to
 * the type it needs, so the kind passed in must agree with what the provider returns.
 */
package app.di.providers3

import checks.NullChecks
import credentials.KeyDao
import app.wallet.evm.EvmWalletService
import factory.DependencyFactory
import fee.LtcFeeCalculator
import io.noone.androidwallet.data.database.AppDatabase
import ui.inbox.NotificationItemMapper
import lite.LiteApi
import lite.LiteApiRepository
import mappers.OutcomeMapper
import app.transaction.mapping.TransactionMapper
import modules.DateTimeMapper
import outcome.Outcome
import provider.DependencyProvider
import client.api.RemoteApi
import resources.ResourcesRepository
import app.cardano.transfer.CreateCardanoTx

class `MultiServiceProvider`(@JvmField val dependency: DependencyProvider<*>, @JvmField val kind: Int) :
    DependencyFactory<Any> {
  constructor(module: Any, dependency: DependencyProvider<*>, kind: Int) : this(dependency, kind)

  override fun `get`(): Any = when (kind) {
    0 ->  {
      val database = dependency.`get`() as AppDatabase
      val keyDao: KeyDao = database.keyDao()
      NullChecks.checkNotNullFromProvides(keyDao)
      keyDao
    }
    1 ->  {
      val evmWalletService = dependency.`get`() as EvmWalletService
      LtcFeeCalculator(evmWalletService)
    }
    2 ->  {
      val remoteApi = dependency.`get`() as RemoteApi
      CreateCardanoTx(remoteApi)
    }
    3 ->  {
      // Kinds 3 and 4 both read an Outcome, but only kind 3 pairs it with a new DateTimeMapper.
      val dateTimeMapper = DateTimeMapper()
      val outcome = dependency.`get`() as Outcome
      TransactionMapper(dateTimeMapper, outcome)
    }
    4 ->  {
      val outcome = dependency.`get`() as Outcome
      OutcomeMapper(outcome)
    }
    5 ->  {
      val liteApi = dependency.`get`() as LiteApi
      LiteApiRepository(liteApi)
    }
    else ->  {
      val resourcesRepository = dependency.`get`() as ResourcesRepository
      NotificationItemMapper(resourcesRepository)
    }
  }
}
