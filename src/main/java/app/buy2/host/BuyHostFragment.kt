package app.buy2.host

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.buy2.BuyFragment
import app.buy2.di.BuyHostComponent
import app.mnemonic.ComponentHolder
import entrypoint.BuyEntryPoint
import fragmentargs.withArguments
import io.noone.androidwallet.R
import navigation.NavigationMessage
import navigation.NavigationMessageHandler

/**
 * Hosts a buy: keeps its graph ([BuyHostComponent]) while it lives and shows the buy screen
 * (app.buy2.BuyFragment, with its title in the toolbar), whose messages it hands to it first.
 */
class BuyHostFragment : Fragment(R.layout.buy_host), NavigationMessageHandler {

    private lateinit var component: BuyHostComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        val entryPoint = BuyEntryPoint.valueOf(requireArguments().getString(ARG_ENTRY_POINT) ?: BuyEntryPoint.INTERNAL.name)
        component = BuyHostComponent(entryPoint)
        // Kept for this host (its screens and dialogs find it as their parent's) and for the
        // activity, for the providers screen the buy screen opens in the activity's container.
        val activity = requireActivity()
        componentHolder.get(this) { component }
        componentHolder.release(activity)
        componentHolder.get(activity) { component }
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (childFragmentManager.findFragmentById(R.id.buyHostContainer) == null) {
            val screen = BuyFragment().withArguments("ARGS_TITLE_SCREEN" to R.string.buy_title, "ARGS_IS_SHOW_TOOLBAR" to true)
            childFragmentManager.beginTransaction().add(R.id.buyHostContainer, screen).commitNow()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        componentHolder.release(this)
        val activity = activity ?: return
        if (componentHolder.find(activity) === component) componentHolder.release(activity)
    }

    /** The buy screen acts on the messages of its dialogs and its own first. */
    override fun handleNavigationMessage(message: NavigationMessage): Boolean =
        (childFragmentManager.findFragmentById(R.id.buyHostContainer) as? NavigationMessageHandler)?.handleNavigationMessage(message) ?: false

    companion object {
        private const val ARG_ENTRY_POINT = "entry_point"

        /** The buys' graphs, each kept by its host (see onCreate). */
        @JvmField
        val componentHolder = ComponentHolder<BuyHostComponent>()

        /** The same holder, as the buy screen reads it. */
        val componentRegistry: ComponentHolder<BuyHostComponent>
            get() = componentHolder

        fun newInstance(entryPoint: BuyEntryPoint): BuyHostFragment = BuyHostFragment().withArguments(ARG_ENTRY_POINT to entryPoint.name)
    }
}
