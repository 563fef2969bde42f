package app.assetdetail

/** What the user asked for on a wallet of the asset screen. */
sealed class ActionKind {
    object Send : ActionKind()

    object Receive : ActionKind()

    object Error : ActionKind()

    object Other : ActionKind()
}
