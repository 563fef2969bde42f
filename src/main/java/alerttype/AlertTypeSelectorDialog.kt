package alerttype

import androidx.core.os.bundleOf
import app.ui.rows.Row
import app.ui.rows.SelectorDialog
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.reactivex.rxjava3.core.Single
import pricealert.AlertKind

/**
 * The alert type selector of the price-alert form: a target price or a change in percent. The
 * choice goes back as the fragment result [RESULT_KEY] ([RESULT_TYPE]: the AlertKind's ordinal).
 */
class AlertTypeSelectorDialog : SelectorDialog<AlertKind>() {

    override val titleRes: Int = R.string.alert_type_selector_title

    override fun source(): Single<List<Row<AlertKind>>> {
        val resources = App.appComponent.resourcesRepositoryProvider.get()
        return Single.fromCallable {
            AlertKind.entries.map { Row(it.name, resources.getString(it.titleRes), "", "", "", it) }
        }
    }

    override fun onChosen(item: AlertKind) {
        parentFragmentManager.setFragmentResult(RESULT_KEY, bundleOf(RESULT_TYPE to item.ordinal))
    }

    companion object {
        const val RESULT_KEY = "alert_type_selected"
        const val RESULT_TYPE = "alert_type"
    }
}
