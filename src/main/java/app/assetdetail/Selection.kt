package app.assetdetail

/** A choice on the asset screen: [None] before one is made, [Some] with the chosen value. */
sealed class Selection<out T> {
    class None<out T> : Selection<T>()

    data class Some<out T>(val value: T) : Selection<T>()
}
