/*
 * Builds a new TransactionNotificationsPm on each get() call by pulling one value from each of
 * five injected sources and passing them by position to its constructor.
 */
package app.elneren.factory

import app.wallet2.RoomHelper
import app.di.providers3.WalletRepositoryFactory
import notifications.TransactionNotificationsPm
import resources.ResourcesRepository
import app.domain.TransactionsGateway
import app.device.BiometricGateway
import com.example.utils.domain.ErrorTracker
import dagger.internal.Factory
import javax.inject.Provider

class WpSendStateProvider(
    val context: RoomHelper,
    val walletRepository: WalletRepositoryFactory,
    val resourcesProvider: Provider<ResourcesRepository>,
    val transactionNotifications: Factory<TransactionsGateway>,
    val permissionChecker: Factory<ErrorTracker>,
    val deviceGateway: Provider<BiometricGateway>
): Factory<TransactionNotificationsPm> {
    override fun get(): TransactionNotificationsPm {
        // The locals shadow the properties of the same name, but each right-hand side still reads
        // the property. The first constructor argument comes from walletRepository, not from the
        // RoomHelper property.
        val context = walletRepository.get()
        val resourcesRepository = resourcesProvider.get()
        val transactionNotificationsInteractor = transactionNotifications.get()
        val permissionChecker = permissionChecker.get()
        val deviceGateway = deviceGateway.get()
        return TransactionNotificationsPm(
            context,
            resourcesRepository,
            transactionNotificationsInteractor,
            permissionChecker,
            deviceGateway
        )
    }
}
