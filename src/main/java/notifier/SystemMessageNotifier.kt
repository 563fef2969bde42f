package notifier

import com.jakewharton.rxrelay3.PublishRelay
import systemmessage.SystemMessage

/** Carries the app's system messages to the main screen, which shows them while it is resumed. */
class SystemMessageNotifier {
    val relay: PublishRelay<SystemMessage> = PublishRelay.create()
}
