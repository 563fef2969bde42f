/*
 * Feeds a ViewPager2 from a list of screens and gives each page a stable id taken from its screen
 * key. Because of this, fragment state follows a screen rather than its position.
 */
package app.ui.screens

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import screen.Screen

class ScreenPagerAdapter(
    private val pageLimit: Int,
    private val screens: List<Screen>,
    fragmentManager: FragmentManager?,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = screens.size

    /**
     * The id comes from the key's hash, so a screen keeps the same id when the list is reordered.
     */
    override fun getItemId(position: Int): Long = screens[position].key.hashCode().toLong()

    /**
     * This must match getItemId, because the adapter uses it to decide which saved fragments still
     * belong to the list.
     */
    override fun containsItem(itemId: Long): Boolean = screens.find { it.key.hashCode().toLong() == itemId } != null
}
