/*
 * Hosts the exchange form. On attach it creates an ExchangeComponent in a shared registry so the
 * sheets it opens can find it. It builds ExchangePm from app-component providers and that
 * component's swap presenter, then wires NewExchangeController's rows and the screen's buttons to
 * the presenter's actions and states. Choosing a currency goes out through BrareNiaFragment on the
 * parent fragment manager and comes back as a fragment result heard from onStart. The component is
 * released only when the fragment is removed or its activity is gone or finishing.
 */
package exchange

import android.content.Context
import app.mnemonic.ComponentHolder
import androidx.fragment.app.Fragment
import app.ui.floatingdetails.FloatingDetailsFragment
import exchangedi.ExchangeComponent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.cache.ExchangeCache
import app.exchange.ExchangePm
import app.exchange.config.ExchangeConfig
import app.exchange.data.ExchangeRepository
import app.swap3.ExchangeCurrency
import app.telvator.BrareNiaFragment
import coins.BrareNiaModel
import app.ui.rows.show
import app.ui.rows.visibleIf
import base.BaseFragment2
import entities.ExchangeDirection
import entrypoint.ExchangeEntryPoint
import exchange.databinding.ScreenExchangeBinding
import fragmentargs.withArguments
import fragmentnav.navigateTo
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.noone.exchange.ui.newexchange.adapter.NewExchangeController

/** The exchange form: NewExchangeController's rows on an [ExchangePm]. */
class ExchangeFragment : BaseFragment2<ExchangePm, ScreenExchangeBinding>(R.layout.screen_exchange) {

    /**
     * Binds the inflated R.layout.screen_exchange view to its generated binding.
     */
    override val bindingFactory: ((View) -> ScreenExchangeBinding)
        get() = ScreenExchangeBinding::bind

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered before any sheet this form hosts is created (they find it on their parent).
        component()
    }

    /**
     * registry.get creates the component with the lambda when none is held for this fragment. The
     * !! turns a null from get into an exception.
     */
    private fun component(): ExchangeComponent = registry.get(this) { ExchangeComponent(App.appComponent) }!!

    override fun onDestroy() {
        super.onDestroy()
        // activity?.isFinishing != false is true when the activity is null or finishing. So the
        // component is kept only while the fragment stays attached to a live activity and is not
        // being removed.
        if (isRemoving || activity?.isFinishing != false) registry.release(this)
    }

    /**
     * Calls component() again, which creates the component if onAttach has not yet done so. The
     * config defaults to usd as the fiat currency and btc as the crypto currency.
     */
    override fun createPresenter(): ExchangePm {
        val component = App.appComponent
        val config = ExchangeConfig(defaultFiat = "usd", defaultCurrency = "btc")
        // Orders are paid by the component's app.swap.SwapPresenter (a floating one once its details sheet makes it).
        return ExchangePm(ExchangeRepository(component.payApiProvider.get(), ExchangeCache(), config, component.walletRepositoryProvider.get()), component().swapPresenter)
    }

    override fun bindPresenter(presenter: ExchangePm) {
        val b = binding
        // Every listener only forwards to a presenter action or a local helper. The prompt and
        // option callbacks pass their argument through unchanged.
        val controller = NewExchangeController(
            resources,
            onOptionItemClickListener = { presenter.optionClicks.accept(it) },
            onBrareNiaClickListener = { chooseCurrency(it) },
            onSwapClickListener = { presenter.swapClicks.accept(Unit) },
            onSendAmountChangeListener = { presenter.amountChanges.accept(it) },
            onPromptClickListener = { presenter.promptClicks.accept(it) },
            onImeDoneClickListener = { hideKeyboard() },
            onExchangeTitleClickListener = { presenter.refreshClicks.accept(Unit) },
        )
        b.rvItems.layoutManager = LinearLayoutManager(requireContext())
        b.rvItems.adapter = controller.adapter
        b.btnBack.setOnClickListener { presenter.backClicks.accept(Unit) }
        b.btnHistory.setOnClickListener { presenter.historyClicks.accept(Unit) }
        b.btnExchange.setOnClickListener { presenter.submitClicks.accept(Unit) }
        // Each content emission replaces the controller's rows.
        presenter.show(presenter.content) { controller.setContent(it) }
        presenter.show(presenter.canSubmit) { b.btnExchange.isEnabled = it }
        presenter.show(presenter.loading) { b.progress.visibleIf(it) }
        // Every emitted bundle opens a new FloatingDetailsFragment on the child fragment manager,
        // so the sheet's parent is this form and registry.find can reach its component.
        presenter.show(presenter.floatingDetails) {
            FloatingDetailsFragment().apply { arguments = it }.show(childFragmentManager, "FloatingDetailsFragment")
        }
        // An empty message hides the error text.
        presenter.show(presenter.error) {
            b.tvError.text = it
            b.tvError.visibleIf(it.isNotEmpty())
        }
    }

    /**
     * The listener is tied to this fragment's lifecycle under BrareNiaModel.RESULT_KEY.
     */
    override fun onStart() {
        super.onStart()
        // The selector answers on the fragment manager this screen sits in.
        val presenter = currentPresenter()
        parentFragmentManager.setFragmentResultListener(BrareNiaModel.RESULT_KEY, this) { _, result ->
            val side = result.getString(BrareNiaModel.RESULT_SIDE) ?: return@setFragmentResultListener
            result.getParcelable<ExchangeCurrency>(BrareNiaModel.RESULT_CURRENCY)
                ?.let { presenter.currencyChosen.accept(ExchangeDirection.valueOf(side) to it) }
        }
    }

    /**
     * SEND opens the selector on the current fromAsset; any other direction opens it on toAsset.
     * The side travels as its enum name in the BrareNiaModel argument.
     */
    private fun chooseCurrency(side: ExchangeDirection) {
        val pair = currentPresenter().screenState.exchangePair
        val current = if (side == ExchangeDirection.SEND) pair.fromAsset else pair.toAsset
        parentFragmentManager.navigateTo(BrareNiaFragment().withArguments("coin_selector_model" to BrareNiaModel(side.name, current)))
    }

    /**
     * Does nothing when the fragment has no view.
     */
    private fun hideKeyboard() {
        val view = view ?: return
        (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * The registry lives in the companion, so every ExchangeFragment instance and its sheets share
     * it.
     */
    companion object {
        private const val ARG_ENTRY_POINT = "entry_point"

        /** The form's component, for the sheets it hosts (FloatingDetailsFragment, ChangellyFragment). */
        val registry = ComponentHolder<ExchangeComponent>()

        /** The component of the form that hosts [fragment] (a sheet on it); null when no form does. */
        fun component(fragment: Fragment): ExchangeComponent? = registry.find(fragment)

        /** The exchange form opened from [entryPoint]. */
        fun newInstance(entryPoint: ExchangeEntryPoint): ExchangeFragment =
            ExchangeFragment().apply { arguments = bundleOf(ARG_ENTRY_POINT to entryPoint.name) }
    }
}
