package app.dispatch

import app.events2.ScreenEvent
import com.jakewharton.rxrelay3.PublishRelay

/** The owner of a screen's event stream: [events] carries what the user does on it (e.g. text typed). */
class LoaderMapper {
    val events: PublishRelay<ScreenEvent> = PublishRelay.create()
}
