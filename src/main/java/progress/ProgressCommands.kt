package progress

import io.reactivex.rxjava3.functions.Consumer

/** Shows or hides a screen's progress: true shows it, false hides it. */
object ProgressCommands {

    @JvmStatic
    fun show(command: Consumer<in Boolean>) = command.accept(true)

    @JvmStatic
    fun hide(command: Consumer<in Boolean>) = command.accept(false)
}
