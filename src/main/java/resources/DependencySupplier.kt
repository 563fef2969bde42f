/*
 * Acts as a zero-argument function whose result depends on the integer id. Each branch casts the
 * delegate to the type it needs, so a delegate of the wrong type for an id fails with
 * ClassCastException. Branch 0 builds a resources component from the app component and the Tron
 * account in the fragment arguments. Branch 1 reads a pixel size, branch 2 wires a network
 * injector only when a holder is found, and branch 3 forwards to a reject action. Any other id
 * combines the presenter's format stream with its wallet stream.
 */
package resources

import activityfilter.ActivityFilterFragment
import android.os.Parcelable
import app.balances.WalletListPresenter
import app.wallet6.AppComponent
import app.mnemonic.DataComponent
import app.wallet6.NetworkInjector
import app.mnemonic.ResourcesComponentImpl
import factories.FactoryHolder
import app.di.providers4.InteractorFactory
import app.di.providers4.ResourcesMapperProvider
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import pm.passTo
import providers.ProviderUtils
import session.SessionRequestDialog
import session.SessionRequestModel
import sheet.SheetFragment
import app.wallet.tron.Account

/**
 * Shared dependency lambdas of several screens, selected by [id].
 */
class DependencySupplier(
    private val delegate: Any,
    private val id: Int
) : () -> Any? {

    override fun invoke(): Any? = when (id) {
        0 -> {
            val appComponent = App.component
            // The !! throws NullPointerException when "args_wallet" is absent, and the cast then
            // requires the parcelable to be an Account.
            val tronWallet = (delegate as ResourcesFragment)
                .requireArguments()
                .getParcelable<Parcelable>("args_wallet")!! as Account

            ResourcesComponentImpl(appComponent.appComponentImpl, tronWallet)
        }

        // The dimension is read through the bound root view's resources, so the binding must
        // already exist when this branch runs.
        1 -> (delegate as SheetFragment).binding
            .root
            .resources
            .getDimensionPixelOffset(R.dimen.coin_icon_size)

        2 -> {
            val holder = App.componentResolver.find(delegate as ActivityFilterFragment)

            // When the resolver finds no holder for the fragment, the branch yields null instead
            // of an injector.
            if (holder == null) {
                null
            } else {
                val component = holder
                    .component()

                // This single FactoryHolder is shared by both providers built below.
                val providerFactory = FactoryHolder()

                NetworkInjector().apply {
                    this.provider = ProviderUtils.cached(
                        ResourcesMapperProvider(
                            providerFactory,
                            (component.appComponent as AppComponent)
                                .resourcesRepositoryProvider
                        )
                    )

                    // InteractorFactory receives the provider assigned just above, so this
                    // assignment must stay after that one.
                    this.provider2 = ProviderUtils.cached(
                        InteractorFactory(
                            providerFactory,
                            (component.dataComponent as DataComponent)
                                .networkFactory,
                            provider,
                            0
                        )
                    )
                }
            }
        }

        // The dialog's presenter must be a SessionRequestModel for its rejectAction to be reached.
        3 -> Unit passTo ((delegate as SessionRequestDialog).presenter as SessionRequestModel).rejectAction

        else -> {
            (delegate as WalletListPresenter).run {
                // combineLatest emits only after both sources have emitted once, then again on
                // each change from either; LATEST keeps only the newest wallet value when
                // downstream falls behind.
                Flowable.combineLatest(
                    formatter.observeFormat(),
                    source.wallets.observe(false).toFlowable(BackpressureStrategy.LATEST),
                    WalletListPresenter.BalancesCombiner
                )
            }
        }
    }
}
