package app.sync

/** Which half of a sync failed: assets, rates or both; [None] when neither did. */
sealed class SyncErrors {

    object None : SyncErrors()

    sealed class Failure(val error: Throwable) : SyncErrors() {

        class Assets(error: Throwable) : Failure(error)

        class Rates(error: Throwable) : Failure(error)

        class All(error: Throwable) : Failure(error)
    }
}
