package form

import pm.Action
import pm.State
import pm.States
import presentation.Presenter

/**
 * An input field kept in the presenter: what the view types comes in through [textChanges]; it is
 * passed through [formatter] into [text], which the view shows and the presenter may also set.
 */
class InputControl internal constructor(presenter: Presenter, initialText: String, val formatter: (String) -> String) {

    val text: State<String> = States.create(presenter, initialText)

    val textChanges: Action<String> = presenter.action()

    init {
        presenter.disposables.add(textChanges.map { formatter(it) }.subscribe(text))
    }
}
