/*
 * Binds a FeeOutcome.Summary into a FeeListBinding each time it is invoked, and the list parameter
 * is ignored. state supplies the binding and model, and fragment supplies the context. Title,
 * subtitle and value are set from the model. A nested list of detail rows is built only when items
 * is non-empty. The progress and error views follow the loading and error flags.
 */
package app.fee

import adapter.AdapterScope
import adapterdsl.BindingDelegate
import adapterkit.DelegationAdapter
import app.diff.SectionDiffCallback
import app.fee.model.FeeOutcome
import app.ui.binding2.FeeListBinding
import app.ui.effects.collapse
import app.ui.effects.hide
import app.ui.effects.setVisible
import app.ui.effects.show
import androidx.recyclerview.widget.AsyncListDifferConfig
import androidx.recyclerview.widget.LinearLayoutManager

class SummaryBinder(
    val state: AdapterScope,
    val fragment: FeeScreenFragment,
) : Function1<List<Any>, Unit> {
    override fun invoke(list: List<Any>) {
        val b = state.binding as FeeListBinding
        val model = state.model() as FeeOutcome.Summary

        // A null title hides the view and also sets empty text, so no stale title remains.
        b.title.setVisible(model.title != null)
        b.title.text = model.title.orEmpty()

        b.subtitle.text = model.subtitle

        b.value.text = model.value

        // A new layout manager, and below a new adapter, is created on every invoke.
        b.list.layoutManager = LinearLayoutManager(fragment.requireContext())

        // ifEmpty maps an empty list to null, so a single null check decides between building the
        // list and hiding it.
        val items = model.items
            .ifEmpty { null }

        if (items != null) {
            b.list.show()
            // Detail rows: differ-backed adapter with a single view-binding delegate
            val adapter = DelegationAdapter(
                AsyncListDifferConfig.Builder(SectionDiffCallback()).build(),
                BindingDelegate(
                    DetailRowInflater(),
                    ItemMatcher(3),
                    DetailRowBinder(model, fragment),
                    ParentInflater,
                ),
            )
            adapter.differ.submitList(items, null)
            b.list.adapter = adapter
        } else {
            b.list.hide()
        }

        if (model.loading) {
            b.progress.show()
        } else {
            b.progress.collapse()
        }

        // An error collapses the subtitle, so this method never shows the subtitle and the error
        // view together.
        if (model.error) {
            b.errorView.show()
            b.subtitle.collapse()
        } else {
            b.errorView.collapse()
            b.subtitle.show()
        }
    }
}
