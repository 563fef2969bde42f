/*
 * Supplies values for lazy initialisation: invoke takes no argument and builds or looks up one
 * object from target, with the branch chosen by kind. The branches do several different jobs. One
 * builds a ServiceFactory for the transaction-details fragment. Others look up child views or read
 * a dimension. Another composes an Rx pipeline over the exchange dialog's asset relay. The rest
 * wrap a fragment method reference in a controller or create an injector or a view model. Nothing
 * is cached here, so every call repeats its branch's work.
 */
package app.transaction.details

import android.os.Parcelable
import android.widget.TextView
import app.rx.combine.CombineUtilsKt
import app.core.ExchangeCallbacks
import app.wallet6.ServiceFactory
import app.di.WalletInjector
import app.di.providers2.ServiceRegistryKey
import app.exchange.details.ExchangeDetailsFragment
import app.exchange2.ExchangeDialogPresenter
import app.market.ExchangeRvModel
import app.notifications.AppComponentHolderContainer
import app.provider.ProviderRegistry
import app.rx.observable.MappedFlow
import app.rx.observable.ObservableWrapper
import app.rx.observable.RxSources
import app.transaction.TxViewArgs
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.noone.androidwallet.ui.send.view.EditAddressView
import io.noone.exchange.ui.exchangedetails.changelly.ExchangeDetailsChangellyController
import io.noone.ui_components.ui.TextViewChainTextAndTikerWithEllipsize
import java.util.concurrent.TimeUnit

/**
 * kind selects the branch; target must match the type that branch casts to.
 */
class LazyViewProvider(
    val target: Any,
    val kind: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        val q = target
        when (kind) {
            0 -> {
                val fragment = q as TxDetailsFragment
                val args = fragment.requireArguments()
                // Throws NullPointerException if "args_transaction" is absent, and
                // ClassCastException if it holds another Parcelable type.
                val txArgs = args.getParcelable<Parcelable>("args_transaction")!! as TxViewArgs
                val di = App.findTxComponent(fragment)
                // When findTxComponent returns null, builder stays null and this branch returns
                // null instead of throwing.
                val builder = if (di != null) {
                    di.serviceFactoryBuilder().also { it.args = txArgs }
                } else {
                    null
                }
                // Completes the component builder with the transaction arguments
                var factory: ServiceFactory? = null
                if (builder != null) {
                    // Registration happens only when a builder exists and always before the
                    // factory is constructed.
                    ServiceRegistryKey.register(TxViewArgs::class.java, builder.args)
                    val callbacks = ExchangeCallbacks()
                    factory = ServiceFactory(builder.appComponent, builder.parent, callbacks, builder.args)
                }
                return factory
            }
            1 -> {
                // Kind 1 returns the amount-and-ticker child view found by id inside the custom
                // text view.
                return (q as TextViewChainTextAndTikerWithEllipsize).findViewById<TextView>(R.id.tv_amount_and_ticker)
            }
            2 -> {
                val o = q as ExchangeDialogPresenter
                val relay = o.interactor.assetRelay
                // The same relay is passed as both arguments to RxSources.from.
                val source = RxSources.from(relay, relay)
                val wrapped = ObservableWrapper(source)
                val callback = ExchangeDialogPresenter.Callback(o)
                // The wrapped source is mapped through a callback bound to this presenter, given 1
                // second via m and EventFilter via w, and the result is handed to schedule.
                return CombineUtilsKt.schedule(
                    MappedFlow(wrapped, callback).m(1L, TimeUnit.SECONDS).w(ExchangeDialogPresenter.EventFilter)
                )
            }
            3 -> {
                // The bound method reference captures this particular fragment instance.
                return ExchangeDetailsChangellyController((q as ExchangeDetailsFragment)::onQuestionClickListener)
            }
            4 -> {
                return WalletInjector(App.appComponent().component, q as String)
            }
            5 -> {
                return ExchangeRvModel(q as ProviderRegistry)
            }
            6 -> {
                // getDimensionPixelOffset converts the dimension to pixels and truncates it to an
                // int.
                return (q as AppComponentHolderContainer).binding.root.resources.getDimensionPixelOffset(R.dimen.item_notification_model_size)
            }
            else -> {
                return (q as EditAddressView).findViewById<TextView>(R.id.tv_type)
            }
        }
    }
}
