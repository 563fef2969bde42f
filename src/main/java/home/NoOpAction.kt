package home

/** An action that does nothing: the main screen's pending action while none is waiting. */
class NoOpAction(private val id: Int) : () -> Unit {
    override fun invoke() {}
}
