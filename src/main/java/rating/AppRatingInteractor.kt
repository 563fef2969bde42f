package rating

import datastore.DataStoreGateway
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * The user's rating of the app: [ratingState] gives the stars stored (0 before any rating), then
 * each new rating; [rate] stores one.
 */
class AppRatingInteractor(private val dataStoreGateway: DataStoreGateway) {

    private val ratings = BehaviorSubject.createDefault(dataStoreGateway.getAppRating())

    val ratingState: Observable<Int> = ratings

    /** Stores [rating]; true when it is good enough (four stars or more) to ask for a review in the store. */
    fun rate(rating: Int): Boolean {
        dataStoreGateway.saveAppRating(rating)
        ratings.onNext(rating)
        return rating >= GOOD_RATING
    }

    private companion object {
        const val GOOD_RATING = 4
    }
}
