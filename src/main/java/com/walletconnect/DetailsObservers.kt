package com.walletconnect

import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.loader.FullScreenLoader
import app.loading.LoaderType
import app.wallet.CallerType
import io.noone.androidwallet.R
import io.noone.androidwallet.ui.market.about.details.DetailsScreen
import io.noone.androidwallet.ui.market.about.details.FullScreenLoaderObserver
import io.reactivex.rxjava3.functions.Consumer

// How the coin-details screen shows its view model's state and events.

/** Shows the rows. */
class AdapterObserver(private val adapter: DetailsAdapter) : Consumer<List<DetailsItem>> {
    override fun accept(items: List<DetailsItem>) = adapter.submitList(items)
}

/** Covers [screen] with a full-screen loader while it loads. */
class LoadingObserver(private val screen: DetailsScreen) : Consumer<Boolean> {

    init {
        screen.viewLifecycleOwner.lifecycle.addObserver(FullScreenLoaderObserver(screen))
    }

    override fun accept(loading: Boolean) {
        if (loading && screen.fullScreenLoader == null) {
            screen.fullScreenLoader = FullScreenLoader.create(LoaderType.FULL_SCREEN_LOADER, null)
                .also { it.show(screen.childFragmentManager, FullScreenLoader::class.java.name) }
        } else if (!loading) {
            screen.fullScreenLoader?.dismiss()
            screen.fullScreenLoader = null
        }
    }
}

/** Tells of a failure. */
class ErrorObserver(private val screen: DetailsScreen) : Consumer<String> {
    override fun accept(message: String) = Toast.makeText(screen.requireContext(), message, Toast.LENGTH_LONG).show()
}

/** Tells of a failure to load the coin and offers to load it again. */
class RetryObserver(private val screen: DetailsScreen) : Consumer<String> {
    override fun accept(message: String) {
        AlertDialog.Builder(screen.requireContext())
            .setMessage(message)
            .setPositiveButton(R.string.trade_retry) { _, _ -> screen.setCallerType(CallerType.PULL_TO_REFRESH) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
