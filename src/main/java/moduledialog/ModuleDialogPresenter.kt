package moduledialog

import base.BasePresenter
import module.ModuleDialogMessage
import module.ModuleResultMessage
import presentation.PresenterProperty

/**
 * A feature module's dialog: its [content] and a button for each of its [actions]. A pressed
 * button sends its action's result back to the module ([ModuleResultMessage]) and closes the
 * dialog.
 */
class ModuleDialogPresenter(
    content: ModuleDialogMessage.Content,
    actions: List<ModuleDialogMessage.Action>
) : BasePresenter() {

    val content: PresenterProperty<ModuleDialogMessage.Content> = state(content)

    val actions: PresenterProperty<List<ModuleDialogMessage.Action>> = state(actions)

    val actionClicks: PresenterProperty<ModuleDialogMessage.Action> = action()

    /** Tells the dialog to go. */
    val dismiss: PresenterProperty<Unit> = command()

    override fun onCreate() {
        disposables.add(actionClicks.subscribe { action ->
            navigationMessages.accept(ModuleResultMessage(action.result))
            fire(dismiss)
        })
    }
}
