/*
 * Shows the tokens alert and connects it to TokensAlertViewModel, which is injected from a
 * component obtained through App.componentManager and released in onDestroy. When the presenter is
 * bound, its message and close flows drive the text view and dismissal. Clicks on the two buttons
 * feed the presenter's actions.
 */
package app.ui.tokensalert

import android.view.View

import base.BaseFragment2 as BaseFragment
import databinding.DialogTokensAlertBinding
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import presentation.bindTo
import com.jakewharton.rxbinding4.view.clicks

import javax.inject.Inject

class TokensAlertFragment : BaseFragment<TokensAlertViewModel, DialogTokensAlertBinding>(R.layout.dialog_tokens_alert) {

    @Inject
    lateinit var tokensAlertPm: TokensAlertViewModel

    private val dialogBinding: DialogTokensAlertBinding by lazy { DialogTokensAlertBinding.bind(requireView()) }

    override fun createPresenter(): TokensAlertViewModel = tokensAlertPm

    override fun onBindPresenter(presenter: TokensAlertViewModel) {

        // The binding!! calls throw if the view binding is not set yet.
        presenter.messageText.bindTo(binding!!.messageTextView::setText)
        presenter.closeEvent.bindTo { dismiss() }
        // Each click pushes Unit into a presenter action, and the presenter's onCreate
        // subscriptions react to it.
        binding!!.primaryButton.clicks().bindTo(presenter.primaryButtonEnabled)
        binding!!.secondaryButton.clicks().bindTo(presenter.secondaryButtonEnabled)
    }

    override fun bindingFactory(): (View) -> DialogTokensAlertBinding = DialogTokensAlertBinding::bind

    override fun injectDependencies() {
        // The lambda injects the process when the component is created; if obtain returns null,
        // the safe call skips injection and tokensAlertPm stays unset.
        App.componentManager.obtain(this) { component, process ->
            component.inject(process)
        }?.inject(this)
    }

    override fun onDestroy() {
        // Releases this fragment's component before the base teardown runs.
        App.componentManager.release(this)
        super.onDestroy()
    }
}
