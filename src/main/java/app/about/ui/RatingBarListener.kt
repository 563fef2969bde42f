package app.about.ui

import about.AboutRateItemRvModel
import android.widget.RatingBar

/**
 * Reports a rating the user sets on the rating row of [viewHolder] to the holder's listener; a
 * rating set from code (the row restoring [binding]'s previous rating) is not reported.
 */
class RatingBarListener(
    private val binding: AboutRateItemRvModel,
    private val viewHolder: RatingViewHolder
) : RatingBar.OnRatingBarChangeListener {
    override fun onRatingChanged(ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
        if (!fromUser || rating.toInt() == binding.prevRating) return
        viewHolder.ratingChangeListener.onRatingChanged(rating.toInt())
    }
}
