/*
 * Maps each DataState result onto the view model: the matching branch sets emptyState through
 * Presenter and pushes a loading flag into loadingState.
 */
package app.assetdetail

import presentation.Presenter
import func.ThrowingConsumer
import result.DataState

class ResultHandler2<T>(val viewModel: AssetDetailViewModel) : ThrowingConsumer<T> {

    override fun accept(result: T) {
        // A non-DataState argument fails this cast with a ClassCastException.
        val state = result as DataState<*>
        when (state) {
            is DataState.Success -> {
                // Success forwards its message, which must be a String, as an ErrorMessage event.
                Presenter.postEvent(
                    viewModel.errorMessage,
                    ErrorMessage(state.message as String)
                )
                Presenter.setValue(viewModel.emptyState, false)
                viewModel.loadingState.accept(false)
            }
            is DataState.Loading -> {
                // Loading is the only case that marks the view as empty.
                Presenter.setValue(viewModel.emptyState, true)
                viewModel.loadingState.accept(false)
            }
            is DataState.Idle -> {
                Presenter.setValue(viewModel.emptyState, false)
                viewModel.loadingState.accept(true)
            }
            is DataState.Ready -> {
                Presenter.setValue(viewModel.emptyState, false)
                viewModel.loadingState.accept(true)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
