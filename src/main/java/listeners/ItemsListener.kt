/*
 * Puts each list of about-screen rows it receives into the view model.
 */
package listeners

import app.list.ListItem
import io.noone.androidwallet.ui.settings.about.AboutScreenViewModel
import io.reactivex.rxjava3.functions.Consumer

/** Kind 18: the about screen's rows become [AboutScreenViewModel.aboutItems]. */
class ItemsListener(private val viewModel: AboutScreenViewModel, val kind: Int) : Consumer<List<ListItem>> {
    /**
     * Each list replaces the previous rows whole; an empty list is stored as it is.
     */
    override fun accept(items: List<ListItem>) {
        viewModel.aboutItems.value = items
    }
}
