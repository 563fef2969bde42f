package rate

import base.BasePresenter
import datastore.DataStoreGateway
import messages.MainMessage

/**
 * The rate dialog: the stars the user gives (stored as the app's rating) and the way to the
 * app's store page, where the rating is left.
 */
class RatePm(
    private val dataStoreGateway: DataStoreGateway,
    private val storeUrl: String
) : BasePresenter() {

    val rating = state(dataStoreGateway.getAppRating())

    /** Closes the dialog. */
    val close = command<Unit>()

    val ratingChanged = action<Int>()
    val rateAction = action<Unit>()
    val laterAction = action<Unit>()

    override fun onCreate() {
        disposables.add(ratingChanged.filter { it != rating.value }.subscribe { stars ->
            dataStoreGateway.saveAppRating(stars)
            rating.accept(stars)
        })
        disposables.add(rateAction.subscribe {
            navigationMessages.accept(MainMessage.OpenUrl(storeUrl))
            close.accept(Unit)
        })
        disposables.add(laterAction.subscribe { close.accept(Unit) })
    }
}
