/*
 * Dispatches a one-argument call to one of twelve branches chosen by caseIndex, each casting p1
 * and the captured object to the types that branch expects. A branch returns a computed value, a
 * new event source pairing an Observable with a per-case consumer and the shared empty consumer,
 * or Unit after a UI or event side effect. The captured object and caseIndex must agree: a
 * mismatched pair fails with ClassCastException on the first cast.
 */
package app.transfer

import app.events2.ActionRequest
import ui.alerts.ScreenHolder
import analytics.AlertFee
import analytics.NoMoreFresh
import app.flow2.AccountModel
import app.assets.AssetItem
import cryptoassets.CryptoAssetsScreen
import app.ui.binding2.MainBinding
import databinding.ScreenBinding
import app.ui.binding2.SettingsBinding
import provider.repository.DexRepository
import provider.repository.DexRepository.SessionMapperA
import app.fee.ViewModelK
import inbox.model.InboxBalanceAlertRvModel
import java.math.BigInteger
import mainscreen.ErrorMessageConsumer
import app.home.ui.MainPm
import app.alerts.data.NotificationsGateway
import app.alerts.data.NotificationsGateway.WalletSummaryLoader
import app.pin.PasscodeHost
import presentation.emit
import app.rx.functions.RxConsumers
import sources.FlatMapSource as SingleTransform
import rxsources.NewEventSourceBuilder
import app.security.ui.SecurityFragment
import sources.AsyncSource
import sources.AsyncSource.SourceMapperD
import app.stake.StakeState
import app.ui.effects.ViewUtils

/** Runs one of several small handlers, chosen by [caseIndex], against the [captured] object. */
class SwitchHandlerS(@JvmField val captured: Any?, @JvmField val caseIndex: Int) : Function1<Any?, Any?> {
    /**
     * Any index outside 0..10 reaches the else branch, so out-of-range values build the
     * error-message source instead of failing.
     */
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> {
            val it = p1 as StakeState.BalanceModels.AccountBalanceC
            // Returns the quantity of the first amount whose unit equals the captured string, or
            // zero when none matches; units a and b with captured b return b's quantity.
            it.amounts.find { it.unit == captured as String }?.quantity ?: BigInteger.ZERO
        }
        1 -> {
            val it = p1 as Boolean
            val q = captured as ScreenHolder
            // The binding is asserted non-null, so running this after the view binding is cleared
            // throws NullPointerException.
            val b = q.binding!!
            b as MainBinding; ViewUtils.setVisible(b.btnAddAlert, it)
            Unit
        }
        2 -> {
            val size = p1 as AlertFee
            val q = captured as ViewModelK
            val pm = q.actionCommand
            // The request type follows the scope's ordinal: 0 gives the AC request, 1 the AA
            // request, and any other ordinal throws, so a new scope constant needs its own arm
            // here.
            val req = when (q.scope.ordinal) { 0 -> ActionRequest.ActionRequestA.ActionRequestAC(size); 1 -> ActionRequest.ActionRequestA.ActionRequestAA(size); else -> throw NoWhenBranchMatchedException() }
            pm.emit(req)
            Unit
        }
        3 -> NewEventSourceBuilder((p1 as io.reactivex.rxjava3.core.Observable<*>), SourceMapperD(captured as AsyncSource), RxConsumers.RxEmptyConsumer)
        // The String argument is only cast and not used; every call makes a fresh api request and
        // maps it through the gateway's loader.
        4 -> { p1 as String; val q = captured as NotificationsGateway; SingleTransform(q.api.invoke(), WalletSummaryLoader(q)) }
        // As in case 4, the argument is ignored and each call triggers a new fetchAll mapped by
        // the repository's mapper.
        5 -> { p1 as String; val q = captured as DexRepository; SingleTransform(q.dexsApi.fetchAll(), SessionMapperA(q)) }
        6 -> {
            // The JSON string is sent unchanged as the value under the assets key of the logged
            // event.
            val json = p1 as String
            (captured as AccountModel).analytics.client.dispatcher.log(NoMoreFresh("assets_change_list", mapOf("assets" to json), 4))
            Unit
        }
        7 -> {
            val id = p1 as String
            val list = (captured as CryptoAssetsScreen).adapter.items
            // Scans the rows linearly for the first balance-alert row whose index equals id,
            // skipping rows of other types, and returns its position or null, so callers never
            // receive -1.
            var idx = -1; for ((i, m2) in list.withIndex()) if (m2 is InboxBalanceAlertRvModel && m2.index == id) { idx = i; break }
            if (idx != -1) idx else null
        }
        8 -> {
            val t = p1 as Boolean
            val q = captured as PasscodeHost
            // Masking is changed before the icon: true shows the password with the show-pin icon,
            // false hides it with the hide-pin icon.
            val b = q.binding!!
            b as ScreenBinding; ViewUtils.setPasswordVisible(b.passwordField.etPassword, t)
            if (t) { val vb = q.binding!!; (vb as ScreenBinding).passwordField.ivToggle.setImageResource(R.drawable.ic_show_pin) } else { val vb = q.binding!!; (vb as ScreenBinding).passwordField.ivToggle.setImageResource(R.drawable.ic_hide_pin) }
        }
        9 -> { val t = p1 as Boolean; val q = captured as SecurityFragment; if (t) { val b = q.binding!!; (b as SettingsBinding).tvStatus.setText(R.string.vault_vaults) } else { val b = q.binding!!; (b as SettingsBinding).tvStatus.setText(R.string.general_buttons_on) } }
        // first throws NoSuchElementException when no item has this asset id, whereas case 7
        // returns null when nothing matches.
        10 -> { val token = p1 as String; val list = captured as List<AssetItem>; list.first { it.asset.assetId == token } }
        else -> { NewEventSourceBuilder((p1 as io.reactivex.rxjava3.core.Observable<*>), ErrorMessageConsumer(captured as MainPm), RxConsumers.RxEmptyConsumer) }
    }
}
