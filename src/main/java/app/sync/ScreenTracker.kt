package app.sync

import app.alerts.AnalyticsEvent
import app.analytics.AnalyticsTracker
import app.events2.ScreenEvent
import app.model.Outcome
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

/** The screens' events ([source]) and where each is reported ([analytics]). */
class ScreenTracker(val analytics: AnalyticsTracker) {
    val source = ScreenSource()
}

/** The events the screens send, as they send them ([track]). */
class ScreenSource {
    private val events = PublishRelay.create<ScreenEvent>()

    fun track(event: ScreenEvent) = events.accept(event)

    fun screens(): Flowable<ScreenEvent> = events.toFlowable(BackpressureStrategy.BUFFER)
}

/** A screen event with the outcome of taking it in. */
class ScreenPairMapper(val tracker: ScreenTracker) : Function<ScreenEvent, Pair<ScreenEvent, Outcome.Success>> {
    override fun apply(event: ScreenEvent) = event to Outcome.Success()
}

/** Reports each screen event to analytics by its kind ("screen_" and the event's class name). */
class ScreenSyncConsumer(val tracker: ScreenTracker) : Consumer<Pair<ScreenEvent, Outcome.Success>> {
    override fun accept(pair: Pair<ScreenEvent, Outcome.Success>) =
        tracker.analytics.log(AnalyticsEvent("screen_" + pair.first.javaClass.simpleName))
}
