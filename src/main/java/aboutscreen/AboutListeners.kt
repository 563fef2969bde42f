package aboutscreen

import about.AboutItemRvModel

/** The callbacks the about screen's list gives its owner. */
interface AboutListeners {
    /** A link row was tapped: its adapter position, its section and the row. */
    fun interface ItemClickListener {
        fun onItemClick(position: Int, sectionIndex: Int, item: AboutItemRvModel)
    }

    /** The user set a rating (whole stars) on the rating row. */
    fun interface RatingChangeListener {
        fun onRatingChanged(rating: Int)
    }
}
