package form

import presentation.Presenter

/** Makes a presenter's input fields. */
object InputControls {

    /** A field starting with [initialText], whose typed texts pass through [formatter]. */
    @JvmStatic
    fun create(presenter: Presenter, initialText: String = "", formatter: (String) -> String): InputControl =
        InputControl(presenter, initialText, formatter)
}
