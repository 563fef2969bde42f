package selectorfragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.events2.ScreenEvent
import assets.Asset
import io.noone.androidwallet.R
import messages.MainMessage
import navigation.NavigationMessageDispatcher
import presentation.Presenter
import selection.SelectorType
import selectorpm.SelectorPm
import wallet.Wallet
import walletbinding.WalletSelectorBinding

/**
 * A selector in a sheet (layout wallet_selector) showing its [SelectorPm]. A subclass injects in
 * [showSelector] and gives its presenter. A wallet or asset picked goes to the screen the
 * selector's type ([SelectorType], argument [ARGS_TYPE]) names; a close goes back.
 */
abstract class SelectorFragment : Fragment(R.layout.wallet_selector) {

    /** The view's binding while the view exists. */
    var binding: WalletSelectorBinding? = null
        private set

    /** Injects the subclass's dependencies; called once, when the fragment is created. */
    open fun showSelector() {}

    abstract fun getPresenter(): Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showSelector()
        getPresenter().create()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = WalletSelectorBinding.bind(view)
        this.binding = binding
        val pm = getPresenter() as SelectorPm<*>
        pm.bind()
        val dispatcher = NavigationMessageDispatcher(this)
        pm.untilUnbind(pm.navigationMessages.subscribe { dispatcher.dispatch(it) })
        SelectorViews.bind(binding, pm, { picked(pm, it) }) { pm.navigationMessages.accept(MainMessage.Back) }
    }

    /** Hands the pick on: a wallet or asset to the screen the selector's type names. */
    protected open fun picked(pm: SelectorPm<*>, event: ScreenEvent) {
        if (event !is ScreenEvent.AssetSelected<*>) return
        val target = requireArguments().getParcelable<SelectorType>(ARGS_TYPE)!!.target
        val message = when (val item = event.asset) {
            is Wallet -> MainMessage.WalletSelected(target, item)
            else -> MainMessage.AssetSelected(target, item as Asset)
        }
        pm.navigationMessages.accept(message)
    }

    override fun onDestroyView() {
        getPresenter().unbind()
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        val activity = activity
        if (isRemoving || activity == null || activity.isFinishing) getPresenter().destroy()
    }

    companion object {
        /** The argument holding the selector's [SelectorType]. */
        const val ARGS_TYPE = "args_show_selector_type"
    }
}
