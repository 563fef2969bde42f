package pages

import androidx.fragment.app.Fragment

/** A page of a pager screen: the fragment that shows it and the tag it is kept under. */
interface PagerPage {
    fun fragment(): Fragment?
    fun tag(): String
}
