package aboutitems

import about.AboutAppInfoRvModel
import about.AboutCopyrightItem
import about.AboutItemRvModel
import about.AboutRateItemRvModel
import android.content.Context
import app.list.ListItem
import display.DisplayMode
import firebase.StorageEngine
import io.noone.androidwallet.R
import java.util.Calendar

/** Builds the about screen's rows from [resources] and the links [linksRepository] gives. */
class AboutItemsFactory(private val resources: Context, private val linksRepository: StorageEngine) {

    /** The app's version, the rating row showing [rating], the links (in one group), the copyright. */
    fun items(rating: Int): List<ListItem> {
        val links = linksRepository.getLinks()
        val version = resources.packageManager.getPackageInfo(resources.packageName, 0).versionName ?: ""
        return listOf(AboutAppInfoRvModel(resources.getString(R.string.settings_about_app_info, version)), AboutRateItemRvModel(rating)) +
            links.mapIndexed { index, link -> AboutItemRvModel(link.title, link.action, position(index, links.size), link.iconResId) } +
            AboutCopyrightItem(resources.getString(R.string.settings_about_copyright, Calendar.getInstance().get(Calendar.YEAR)))
    }

    private fun position(index: Int, size: Int): DisplayMode = when {
        size == 1 -> DisplayMode.SINGLE
        index == 0 -> DisplayMode.TOP
        index == size - 1 -> DisplayMode.BOTTOM
        else -> DisplayMode.MIDDLE
    }
}
