package app.di.factories

import analytics.SendChooseCryptoTracker
import dagger.internal.Factory
import metrics.Analytics
import javax.inject.Provider

/** Builds the send flow's analytics tracker on the app's analytics; each get() returns a new one. */
class SendAnalyticsFactory(
    @JvmField val analyticsProvider: Provider<Analytics>,
) : Factory<SendChooseCryptoTracker> {
    override fun get(): SendChooseCryptoTracker = SendChooseCryptoTracker(analyticsProvider.get())
}
