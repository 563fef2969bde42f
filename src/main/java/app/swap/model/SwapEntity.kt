package app.swap.model

/**
 * A swap the user is making, known by its id: the id the swap is submitted and saved under
 * (SwapPresenter, SwapSubmitter).
 */
interface SwapEntity {
    val id: String
}
