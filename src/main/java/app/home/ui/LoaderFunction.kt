package app.home.ui

/** The first sheet's pending action once the queued one has run: nothing waits any more. */
class LoaderFunction : () -> Unit {
    override fun invoke() {}
}
