/*
 * Base for list-choice dialogs: a subclass supplies the title, the source rows and onChosen, and
 * bindPresenter wires the view to a SelectorPresenter built from source(). Typing and clicks flow
 * into the presenter's actions. Its rows, loading, message and chosen streams flow back into the
 * list, the progress view, the message text and the final callback.
 */
package app.ui.rows

import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseFragment2
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.reactivex.rxjava3.core.Single

/**
 * A dialog that lists choices ([source]) under [titleRes], with a search field when [searchable];
 * the choice goes to [onChosen] and the dialog closes.
 */
abstract class SelectorDialog<T : Any> :
    BaseFragment2<SelectorPresenter<T>, DialogSelectorListBinding>(R.layout.dialog_selector_list) {

    abstract val titleRes: Int

    open val searchable: Boolean = false

    abstract fun source(): Single<List<Row<T>>>

    abstract fun onChosen(item: T)

    override val bindingFactory: ((View) -> DialogSelectorListBinding)
        get() = DialogSelectorListBinding::bind

    override fun createPresenter(): SelectorPresenter<T> =
        SelectorPresenter(source(), App.appComponent.resourcesRepositoryProvider.get())

    override fun bindPresenter(presenter: SelectorPresenter<T>) {
        val b = binding
        // Clicks go to the presenter's rowClicks rather than straight to onChosen, so the choice
        // comes back through chosen, where the dialog also closes.
        val adapter = RowAdapter<T> { presenter.rowClicks.accept(it) }
        b.tvTitle.setText(titleRes)
        b.etSearch.visibleIf(searchable)
        // A null Editable is sent as the empty string, which the presenter treats as no filter.
        b.etSearch.doAfterTextChanged { presenter.queryChanges.accept(it?.toString() ?: "") }
        b.rvItems.layoutManager = LinearLayoutManager(requireContext())
        b.rvItems.adapter = adapter
        presenter.show(presenter.rows) { adapter.submitList(it) }
        presenter.show(presenter.loading) { b.progress.visibleIf(it) }
        // The message view is hidden whenever the text is empty, so clearing the message also
        // hides it.
        presenter.show(presenter.message) {
            b.tvMessage.text = it
            b.tvMessage.visibleIf(it.isNotEmpty())
        }
        // onChosen is called before dismiss, so the subclass receives the item first and the
        // dialog then closes.
        presenter.show(presenter.chosen) {
            onChosen(it)
            dismiss()
        }
    }
}
