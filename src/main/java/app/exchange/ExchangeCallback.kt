/*
 * Runs one of nine unrelated actions chosen by type, each casting target to the class that action
 * needs and returning that action's result. What comes back depends on the branch: a component, a
 * factory, a pixel offset, a view list, an animator, callbacks, an injector, null or Unit. If
 * target has the wrong type for the given type value, invoke throws ClassCastException.
 */
package app.exchange

import android.view.View
import deleteaccount.DeleteAccountFragment
import base.BasePresenter
import app.buy2.BuyFragment
import app.buy2.ui.BuyCallbacks
import app.feed.FeedItemTxFragment
import app.home.ui.MainFeedFragment
import app.listeners.ListenerHolder
import app.pin.PasscodeHost
import app.provider.ResultSource
import app.result.ResultFactory
import app.selector.SelectorPresenter
import app.ui.effects.ViewUtils
import app.wallet6.AppMembersInjector
import app.wallet6.FeatureComponent
import io.noone.androidwallet.App
import io.noone.androidwallet.R

class ExchangeCallback(val target: Any?, val type: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (this.type) {
            0 -> {
                val appComponent = App.appComponent
                // A missing "args_wallet_id" argument fails fast with IllegalArgumentException
                // instead of building a component with a null id.
                val walletId = (target as BitcoinLikeConfigurationFragment).requireArguments().getString("args_wallet_id")
                    ?: throw IllegalArgumentException("walletId is required")
                FeatureComponent(appComponent.appComponent, walletId)
            }
            1 -> {
                ResultFactory(target as ResultSource)
            }
            2 -> {
                BasePresenter.dispatch((target as SelectorPresenter).selection)
                Unit
            }
            3 -> {
                val bottomNav = target as ListenerHolder.Decorator
                bottomNav.host.context.resources.getDimensionPixelOffset(R.dimen.recyclerview_bottom_el_height_bottom_nav)
            }
            4 -> {
                val b = (target as FeedItemTxFragment).binding
                listOf<View>(b.header, b.footer, b.body)
            }
            5 -> {
                val passcodeHost = target as PasscodeHost
                // Fades the content to full opacity over 200 ms; the animator is returned with the
                // fade-in listener already attached.
                val animator = ViewUtils.fadeTo(passcodeHost.binding.content, 1.0f, 200L)
                animator.addListener(PasscodeHost.FadeInListener(passcodeHost))
                animator
            }
            6 -> {
                val buyFragment = target as BuyFragment
                BuyCallbacks(
                    buyFragment::onSelectorClickListener,
                    buyFragment::onSendAmountChangeListener,
                    buyFragment::onSelectProviderClickListener
                )
            }
            7 -> {
                // Returns null when no scope is registered for the fragment, so callers must
                // handle a null injector.
                val scopeHolder = App.scopes.find(target as MainFeedFragment)
                if (scopeHolder != null) {
                    val component = scopeHolder.component()
                    val tokenFactory = component.tokenFactory
                    val appComponent = component.appComponent
                    AppMembersInjector(appComponent, tokenFactory)
                } else {
                    null
                }
            }
            else -> {
                val fragment = target as DeleteAccountFragment
                // Alpha is set to zero before show so the view does not appear at full opacity,
                // then fadeIn raises it to 1.0 over 200 ms.
                fragment.binding.contentBinding.root.alpha = 0f
                ViewUtils.show(fragment.binding.contentBinding.root)
                ViewUtils.setAlpha(fragment.binding.contentBinding.root, 0f)
                ViewUtils.fadeIn(1.0f, 200L, fragment.binding.contentBinding.root)
                Unit
            }
        }
    }
}
