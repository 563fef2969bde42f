/*
 * Returns, according to kind, a view lookup, a balances dependency component, a seed derived from
 * mnemonic entropy, a looping alpha animation over two limit views, or a general asset provider.
 * Kinds 0 to 4 match exactly, and any other kind looks up a view in an EditAddressView.
 */
package app.ui.effects

import android.animation.AnimatorSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.alerts.AssetType
import app.balances.BalancesFragment
import app.crypto.Pbkdf2
import app.dapp.session.SessionFragment
import app.ton.TonCharsets
import app.ton.TonMnemonic
import app.ui.binding2.SettingsLimitsBinding
import app.uimodules.BalancesUiModule
import app.wallet6.AppComponent
import app.wallet6.BalancesComponent
import app.wallet6.BalancesModule
import app.wallet6.FeatureComponent
import io.noone.androidwallet.App
import io.noone.androidwallet.ui.send.view.EditAddressView
import io.noone.androidwallet.ui.settings.limits.LimitsFragment
import io.noone.ui_components.ui.TextViewChainTextAndTikerWithEllipsize

/** Produces one of several values for [target], chosen by [kind]. */
internal class SwitchedTextProvider(
    private val target: Any,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> (target as TextViewChainTextAndTikerWithEllipsize).findViewById<TextView>(2131362846)
        1 -> {
            // With no factory registered for the fragment, the branch yields null instead of a
            // component.
            val factory = App.balancesComponents.find(target as BalancesFragment)
            val component: BalancesComponent?
            if (factory != null) {
                val builder = factory.builder()
                val uiModule = BalancesUiModule()
                // The builder's module and parent components are cast to concrete types, so a
                // builder that holds other implementations throws ClassCastException here.
                val module = builder.module as BalancesModule
                val appComponent = builder.appComponent as AppComponent
                val featureComponent = builder.featureComponent as FeatureComponent
                component = BalancesComponent(appComponent, featureComponent, module, uiModule)
            } else {
                component = null
            }
            component
        }
        2 -> {
            val entropy = (target as TonMnemonic).entropy as ByteArray
            val salt = "TON default seed".toByteArray(TonCharsets.DEFAULT)
            // The entropy goes through Pbkdf2 with a constant salt encoded by TonCharsets.DEFAULT,
            // so the same entropy always yields the same bytes.
            Pbkdf2.derive(100000, 32, entropy, salt)
        }

        3 -> {
            val set = AnimatorSet()
            val fragment = target as LimitsFragment
            // Both limit views pulse toward 0.4 alpha with repeatCount -1, which repeats without
            // end, and the 700 ms set duration applies to both.
            val firstPulse = (fragment.binding as SettingsLimitsBinding).dailyLimit.animateAlpha(0.4f, repeatCount = -1)
            set.playTogether(
                firstPulse,
                (fragment.binding as SettingsLimitsBinding).totalLimit.animateAlpha(0.4f, repeatCount = -1),
            )
            set.setDuration(700L)
            set
        }

        4 -> {
            (target as SessionFragment).assetProvider.get(AssetType.GENERAL)
        }

        else -> {
            (target as EditAddressView).findViewById<ConstraintLayout>(2131363287)
        }
    }
}
