/*
 * Returns a value built from target according to kind: a view lookup, an asset title, a credential
 * stream, an animator set, or a lock or alert dependency component. Each branch casts target to
 * the type its kind expects, so a mismatched pair only fails, with a ClassCastException, when
 * invoked. Kinds 0 through 4 are matched exactly, and any other kind, negatives included, falls
 * through to the alert branch.
 */
package app.ui.effects

import android.animation.AnimatorSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.alerts.AssetInfo2
import app.alerts.LockOption
import app.alerts.data.BalanceAlertGateway
import app.di.IndexedProvider
import result.ValueHolder
import app.market.networkselector.AssetNetworkSelectorFragment
import app.modules.LockModule
import app.pin.flow.CheckPinFragment
import app.ui.binding2.MainScreenBinding
import app.viewmodels.LockViewModelFactory
import app.wallet6.AlertDataComponent
import app.wallet6.LockComponent
import io.noone.androidwallet.App
import io.noone.ui_components.ui.OverlayImages

/** Produces one of several values for [target], chosen by [kind]. */
internal class SwitchedFactory(
    private val target: Any,
    private val kind: Int,
) : () -> Any? {
    /**
     * Nothing is cached, so each call repeats the lookup or builds a new object.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> (target as OverlayImages).findViewById<ConstraintLayout>(2131362066)
        1 -> {
            val assetInfo = target as AssetInfo2
            AssetTitle(assetInfo.ticker, assetInfo.name)
        }
        2 -> {
            val credential = (target as BalanceAlertGateway).credentialGateway.getCredential()
            // firstOrError keeps only the first credential emission and errors if the stream
            // completes empty; the single is then mapped with the gateway's mapper.
            credential.firstOrError().map(BalanceAlertGateway.CredentialMapper)
        }
        3 -> {
            val set = AnimatorSet()
            val fragment = target as CheckPinFragment
            val fadeOut = (fragment.binding as MainScreenBinding).overlay.container.animateAlpha(0f)
            // The overlay fade to zero alpha and the bottom panel's hide animator start together,
            // and the 200 ms duration set on the set below applies to both children.
            set.playTogether(fadeOut, hideAnimator((fragment.binding as MainScreenBinding).bottomPanel))
            set.setDuration(200L)
            set
        }

        4 -> {
            val appComponent = App.component()
            val lockOption = target as LockOption
            val module = LockModule()
            val component = LockComponent()
            val componentImpl = appComponent.componentImpl
            component.optionsProvider = IndexedProvider(componentImpl.settingsProvider, 2)
            val lockOptionFactory = dagger.internal.InstanceFactory.create(lockOption)
            // The provider is read back from the component, so the view-model factory gets the
            // same instance stored just above.
            val optionsProvider = component.optionsProvider
            // DoubleCheck makes the view-model factory provider create its value once and then
            // hand back that same value.
            component.viewModelProvider = dagger.internal.DoubleCheck.provider(
                LockViewModelFactory(module, optionsProvider, lockOptionFactory, componentImpl.schedulersProvider)
            )
            component
        }

        else -> {
            val fragment = target as AssetNetworkSelectorFragment
            // When no factory is registered for this fragment, the branch yields null.
            val factory = App.alertComponents.find(fragment)
            val component: AlertDataComponent?
            if (factory != null) {
                val builder = factory.builder()
                builder.assetInfoHolder = fragment.assetInfoHolder.value
                builder.alertHolder = fragment.alertHolder.value
                // This throws if assetInfoHolder is null, so a missing holder fails before the
                // component is built; alertHolder is not checked.
                dagger.internal.Preconditions.checkBuilderRequirement(builder.assetInfoHolder, ValueHolder::class.java)
                component = AlertDataComponent(builder.featureComponent, builder.alertHolder, builder.assetInfoHolder)
            } else {
                component = null
            }
            component
        }
    }
}
