package app.core.holder

/** The result of handling a wallet request: [Data] with what to show (possibly nothing), or [Failed]. */
sealed class RequestResult<out T> {

    data class Data<out T>(val data: T?) : RequestResult<T>()

    object Failed : RequestResult<Nothing>()
}
