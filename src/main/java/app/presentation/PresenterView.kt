package app.presentation

/** A screen that shows a presentation model (Qp.i_2) and gives it: the model [getPresenter] returns. */
interface PresenterView {
    fun getPresenter(): Qp.i_2
}
