/*
 * Holds the gateways the alert helpers reach through their owner. AlertsSyncMapper and
 * PriceAlertsMapper read addresses via balanceGateway.credentialGateway, and
 * WatchHasAlertsProducer observes priceAlertsGateway.
 */
package app.valvonor

import firebase.FirebaseDataProvider
import app.alerts.data.AssetsGateway
import app.repository2.HistoryRepository
import app.repository2.SyncRepository
import data.UserRepository
import app.repository2.AccountRepository
import app.send.CredentialHolder

class ValvoNorParamsWatcherUseCase(
    val firebaseDataProvider: FirebaseDataProvider,
    val balanceGateway: CredentialHolder,
    val priceAlertsGateway: SyncRepository,
    val assetsGateway: AssetsGateway,
    val marketGateway: HistoryRepository,
    val userRepository: UserRepository,
    val accountGateway: AccountRepository,
)
