/*
 * Supplies objects on demand: each call runs the branch its kind selects and reads from the target
 * to build a presentation model, an Rx stream, an adapter, a context or a pixel size. Nothing is
 * cached, so every call repeats the work.
 */
package app.ui.binding

import android.os.Parcelable
import app.approval.ApprovalFragment
import app.approval.list.ApprovalButtonsAdapter
import app.chains.ChainsAdapter
import app.di.SessionApprovalPm
import app.exchange.ExchangePm
import app.exchange.data.ExchangeRepository
import app.feed.FeedFunction
import app.portfolio.PortfolioPm
import app.rates.RatesFilter
import app.rates.RatesInteractor
import app.rates.RatesMapper
import app.rx.observable.ObservableWrapper
import app.rx.ops.SingleSourceWrapper
import app.sessions.EnableChainSessionDialog
import app.sessions.model.SessionRequestData
import app.ui.delegate.HostDelegate
import app.widget.BindingViewHolder
import io.noone.androidwallet.App

class DependencyProvider(val target: Any?, val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        val t = target
        when (kind) {
            5 -> {
                val component = App.getComponent()
                // The request data must be in the dialog's arguments under this key. A missing
                // entry throws at !!, and a Parcelable of another type throws ClassCastException.
                val parcelable = (t as EnableChainSessionDialog).requireArguments()
                    .getParcelable<Parcelable>("args_enable_chain_session_request_data")!!
                val requestData = parcelable as SessionRequestData
                return SessionApprovalPm(component.sessionService, requestData)
            }
            4 -> {
                val interactor = t as RatesInteractor
                // Each rates emission passes RatesFilter, then FeedFunction kind 8 with the
                // interactor, then RatesMapper, in that order.
                return ObservableWrapper(interactor.repository.observeRates())
                    .i(RatesFilter.INSTANCE)
                    .i(FeedFunction(interactor, 8))
                    .i(RatesMapper.INSTANCE)
            }
            1 -> return SingleSourceWrapper((t as PortfolioPm).loader.load()).i(PortfolioPm.ResultMapper.INSTANCE)
            // UiActionHandler kind 0 forwards events to a host delegate of this type.
            0 -> return HostDelegate(t as BindingHost)
            6 -> return ExchangePm(t as ExchangeRepository)
            3 -> return (t as BindingViewHolder).binding.root.context
            // getDimensionPixelOffset truncates the dimension to whole pixels.
            2 -> return (t as ChainsAdapter.ChainViewHolder).binding.root.resources.getDimensionPixelOffset(2131165204)
            else -> {
                val fragment = t as ApprovalFragment
                // Each button callback is a reference bound to this fragment instance, so the
                // adapter calls straight back into it.
                return ApprovalButtonsAdapter(
                    fragment::onApproveListener,
                    fragment::onSupportClickListener,
                    fragment::onTryAgainClickListener
                )
            }
        }
    }
}
