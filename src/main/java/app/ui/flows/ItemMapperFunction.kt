/*
 * Implements a one-argument function whose branch is chosen by kind at construction, casting
 * target and value to what that branch needs. Kinds 0 to 2 update a screen and return Unit, while
 * kind 3 and the fallback return a new value: a list of token items or an observable with a
 * subscribe hook added.
 */
package app.ui.flows

import common.OptionalValue
import app.items.ItemBinders
import app.receive.ReceivePm
import app.settings.SettingsFragment
import app.tokens.TokenActions
import app.tokens.balance.TokenBalance
import app.tokens.balance.TokenPosition
import app.tokens.items.TokenItem
import app.tokens.model.TokenListModel
import app.ui.effects.gone
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import io.reactivex.rxjava3.core.Observable

/** Callbacks of several screens, chosen by [kind]. */
class ItemMapperFunction(val target: Any, val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        val target = this.target
        return when (kind) {
            0 -> {
                (target as TransactionPreviewFragment).viewBinding!!.btShare.gone()
                Unit
            }

            1 -> {
                val isChecked = value as Boolean
                (target as SettingsFragment).onSwitchChanged(isChecked)
                Unit
            }

            2 -> {
                val holder = value as AdapterDelegateViewBindingViewHolder<*, *>
                holder.bind(ItemBinders(1, holder, target as TokenActions))
                Unit
            }

            3 -> {
                val model = value as TokenListModel
                val items = model.tokens.items
                // Pairs each token with its balance (if any) and its position in the list.
                items.map { token ->
                    @Suppress("UNCHECKED_CAST")
                    val balances = (target as List<TokenBalance>?)!!
                    // Linear search per token. Example: tokens A and B with a balance only for B
                    // give A an empty OptionalValue and B its balance; if two balances share an
                    // id, the first wins.
                    val balance = balances.firstOrNull { it.tokenId == token.tokenId }
                    TokenItem(token, OptionalValue(balance), TokenPosition.of(token, items))
                }
            }

            else -> {
                val observable = value as Observable<*>
                // Only attaches a subscribe hook bound to the ReceivePm; nothing subscribes here,
                // and the caller gets the wrapped observable back.
                observable.doOnSubscribe(ReceivePm.SubscribeConsumer(target as ReceivePm))
            }
        }
    }
}
