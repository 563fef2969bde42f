package app.ui.handlers

import android.content.Intent
import app.deeplink.DeepLinkManager
import app.home.ui.DeepLinkMapper
import app.home.ui.MainViewModel
import app.navigation.NavigationResult
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import messages.MainMessage

/**
 * Turns an intent MainActivity passes on into the screen it opens: its deep link's screen (through
 * the deep-link gateway), or the inbox for a push notification's tap that carries no link.
 */
class DeepLinkHandler(private val viewModel: MainViewModel) : Function<Any, Single<NavigationResult>> {

    override fun apply(link: Any): Single<NavigationResult> = Single.fromCallable {
        val intent = link as Intent
        val model = viewModel.deepLinkManager.parse(intent)
        when {
            model != null -> DeepLinkMapper(viewModel).apply(model) as NavigationResult
            intent.data == null && intent.getBooleanExtra(DeepLinkManager.EXTRA_FROM_FCM, false) ->
                NavigationResult.of(MainMessage.OpenNotifications)
            else -> NavigationResult.of(null)
        }
    }
}
