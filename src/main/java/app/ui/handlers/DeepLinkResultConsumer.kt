package app.ui.handlers

import app.home.ui.MainViewModel
import app.navigation.NavigationResult
import io.reactivex.rxjava3.functions.Consumer

/** Sends the screen a deep link opens to the activity; a link that opens none is dropped. */
class DeepLinkResultConsumer(private val viewModel: MainViewModel) : Consumer<NavigationResult> {
    override fun accept(result: NavigationResult) {
        result.message?.let { viewModel.navigationMessages.accept(it) }
    }
}
