/*
 * Defines a list row that shows only a title; it matches another row only when that row is the
 * same class with an equal title.
 */
package app.wallet.rvmodel

import mf.RvModel
import mf.RvModelType

data class FullscreenTitleRvModel(val title: String) : RvModel() {
    override val type: RvModelType
        get() = RvModelType.FULLSCREEN_TITLE

    override fun areContentsTheSame(newItem: RvModel): Boolean {
        return newItem is FullscreenTitleRvModel && newItem.title == title
    }
}
