package app.mvvm

import app.events2.ScreenEvent
import com.jakewharton.rxrelay3.PublishRelay
import com.jakewharton.rxrelay3.Relay
import io.reactivex.rxjava3.disposables.CompositeDisposable
import messages.MainMessage
import presentation.Presenter

/**
 * A view model on its screen's presenter lifecycle: what it starts in [onBind] goes into
 * [bindDisposables] and ends when the view unbinds; what it keeps in [disposables] lasts until it is
 * destroyed. The messages it posts to [events] are shown to the user by the activity.
 */
abstract class BaseViewModel : Presenter() {

    /** Disposed when the view unbinds. */
    val bindDisposables = CompositeDisposable()

    /** One-off events of the screen; a [ScreenEvent.ShowMessage] with a text becomes a toast. */
    val events: Relay<ScreenEvent> = PublishRelay.create()

    init {
        disposables.add(events.subscribe { event ->
            val text = (event as? ScreenEvent.ShowMessage)?.text
            if (text != null) navigationMessages.accept(MainMessage.ShowToast(text))
        })
    }

    override fun onStop() {
        bindDisposables.clear()
    }
}
