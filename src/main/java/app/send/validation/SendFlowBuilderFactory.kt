package app.send.validation

import app.limits.DailyLimitsContext
import app.send2.SendRepository
import dagger.internal.Factory
import send.validation.SendFlowBuilder
import settings.SettingsStore
import wallets.WalletsRepository
import javax.inject.Provider

/** Builds the checks of one send: sync settings, the daily limit, the wallets and the send's state. */
class SendFlowBuilderFactory(
    @JvmField val syncManagerProvider: Provider<SettingsStore>,
    @JvmField val dailyLimitsProvider: Provider<DailyLimitsContext>,
    @JvmField val walletsRepositoryProvider: Provider<WalletsRepository>,
    @JvmField val sendRepositoryProvider: Provider<SendRepository>,
) : Factory<SendFlowBuilder> {
    override fun get(): SendFlowBuilder = SendFlowBuilder(
        syncManagerProvider.get(), dailyLimitsProvider.get(), walletsRepositoryProvider.get(), sendRepositoryProvider.get()
    )
}
