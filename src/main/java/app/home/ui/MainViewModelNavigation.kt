package app.home.ui

import app.events2.ScreenEvent
import io.reactivex.rxjava3.functions.Consumer
import messages.MainMessage

/** The activity presenter's screen events, sent to the activity as its messages: the lock shows the PIN screen. */
internal val MainViewModel.navigationCommand: Consumer<ScreenEvent>
    get() = Consumer { event -> if (event == ScreenEvent.Lock2) navigationMessages.accept(MainMessage.ShowPinLock) }
