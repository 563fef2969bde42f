/*
 * Implements callbacks for several screens, with kind fixed at construction selecting the branch
 * and each branch casting target and value to the types it expects. Most branches update a view
 * and return Unit; kind 5 returns a command built from approval data and kind 6 returns the
 * observable with a subscribe hook added. savedInputType is the only state kept between calls and
 * only kind 3 touches it, so the disable and enable calls for one field must reach the same
 * instance.
 */
package app.ui.flows

import android.text.InputType
import app.chart.ChartState
import app.chart.ui.ChartFragment
import app.dapp.approve.AddChainApproveData
import model.ApproveData
import app.dapp.approve.ConnectApproveData
import app.dapp.approve.PersonalSignApproveData
import app.dapp.approve.SignMessageApproveData
import app.dapp.approve.SwitchChainApproveData
import app.dapp.approve.TransactionApproveData
import app.dapp.approve.TypedDataApproveData
import app.dapp.command.AddChainCommand
import app.dapp.command.ConnectCommand
import app.dapp.command.SignMessageCommand
import app.dapp.command.SignTypedDataCommand
import app.dapp.command.SwitchChainCommand
import app.dapp.command.TransactionCommand
import app.dapp.command.UnsupportedCommand
import app.databinding.FeeOptionItemBinding
import app.dialogs.ConfirmDialog
import app.feeitems.FeeListItem
import app.input.InputFieldFragment
import app.pin.flow.CheckPinFragment
import app.pm.OperationsPm
import app.rx.lambdas.CommonLambdas
import app.ui.effects.gone
import app.ui.effects.invisible
import app.ui.effects.visible
import app.ui.effects.visibleIf
import app.ui.runnables.ViewRunnables
import app.ui.tokensalert.TokensAlertFragment
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import io.reactivex.rxjava3.core.Observable
import timber.log.Timber

/** Callbacks of several screens, chosen by [kind]. */
class ScreenUpdateFunction(val target: Any, val kind: Int) : (Any?) -> Any? {

    /**
     * Input type the field had before it was disabled; null until a field whose type is not
     * TYPE_NULL is first disabled.
     */
    private var savedInputType: Int? = null

    override fun invoke(value: Any?): Any? {
        val target = this.target
        return when (kind) {
            0 -> {
                val text = value as String
                (target as TransactionPreviewFragment).viewBinding!!.layoutDetails.tvDetails.text = text
                Unit
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val holder = target as AdapterDelegateViewBindingViewHolder<FeeListItem.Option, FeeOptionItemBinding>
                val tvEstimatedTime = holder.binding.tvEstimatedTime
                // A null estimated time hides the label and clears its text, so a reused row keeps
                // no previous time.
                tvEstimatedTime.visibleIf(holder.item.estimatedTime != null)
                val binding = holder.binding
                binding.tvEstimatedTime.text = holder.item.estimatedTime ?: ""
                val tvFiatPrice = binding.tvFiatPrice
                tvFiatPrice.text = holder.item.fiatPrice
                binding.tvTitle.text = holder.item.title
                val tvFeeValue = binding.tvFeeValue
                tvFeeValue.text = holder.item.feeValue
                val vSelectIndicator = binding.vSelectIndicator
                // invisible keeps the indicator's layout space, unlike gone, so only its
                // visibility changes with selection.
                if (holder.item.isSelected) {
                    vSelectIndicator.visible()
                } else {
                    vSelectIndicator.invisible()
                }
                // A blank fee value, such as one made only of spaces, removes the fee field from
                // the layout.
                if (!holder.item.feeValue.isBlank()) {
                    tvFeeValue.visible()
                } else {
                    tvFeeValue.gone()
                }
                val tvNotEnoughFundsMessage = binding.tvNotEnoughFundsMessage
                // The funds message and fiat price swap with invisible, so each keeps its space
                // while hidden.
                if (holder.item.isNotEnoughFunds) {
                    tvNotEnoughFundsMessage.visible()
                    tvFiatPrice.invisible()
                } else {
                    tvNotEnoughFundsMessage.invisible()
                    tvFiatPrice.visible()
                }
                Unit
            }

            2 -> {
                (target as ConfirmDialog).dismiss()
                Unit
            }

            3 -> {
                val isClickable = value as Boolean
                val fragment = target as InputFieldFragment
                fragment.viewBinding!!.etValue.isClickable = isClickable
                // Disabling also sets TYPE_NULL so no keyboard opens. Enabling again restores the
                // input type saved when disabling.
                if (!isClickable) {
                    // This guard keeps a second disable from replacing the saved type with
                    // TYPE_NULL: a number field disabled twice still gets its number type back on
                    // enable.
                    if (fragment.viewBinding!!.etValue.inputType != InputType.TYPE_NULL) {
                        savedInputType = fragment.viewBinding!!.etValue.inputType
                    }
                    fragment.viewBinding!!.etValue.inputType = InputType.TYPE_NULL
                } else {
                    // If no type was ever saved, enabling leaves the current input type unchanged.
                    savedInputType?.let { fragment.viewBinding!!.etValue.inputType = it }
                }
                Unit
            }

            4 -> {
                val fragment = target as CheckPinFragment
                // requireView throws if the fragment has no view; post runs the runnable later on
                // the view's UI thread rather than inside this call.
                fragment.requireView().post(ViewRunnables(fragment, 1))
                Unit
            }

            5 -> {
                val data = value as ApproveData
                Timber.d("CommandFactory____createCommand___for ApproveData = $data _")
                // Subtypes are tested in order and the first match wins; personal sign data is
                // rebuilt as sign message data from its account and message, and any other type
                // becomes an UnsupportedCommand described by its toString.
                when (data) {
                    is TransactionApproveData -> TransactionCommand(data)
                    is SignMessageApproveData -> SignMessageCommand(data)
                    is SwitchChainApproveData -> SwitchChainCommand(data)
                    is AddChainApproveData -> AddChainCommand(data)
                    is PersonalSignApproveData -> SignMessageCommand(SignMessageApproveData(data.account, data.message))
                    is ConnectApproveData -> ConnectCommand(data)
                    is TypedDataApproveData -> SignTypedDataCommand(data)
                    else -> UnsupportedCommand(data.toString())
                }
            }

            6 -> {
                val observable = value as Observable<*>
                // Returns the observable with a hook bound to the operations model that runs on
                // each subscription; this call does not subscribe.
                observable.doOnSubscribe(CommonLambdas(target as OperationsPm, 12))
            }

            7 -> {
                val state = value as ChartState
                (target as ChartFragment).viewBinding!!.chartView.render(state)
                Unit
            }

            else -> {
                // Value must be a list; it is passed straight to the alerts adapter.
                val list = value as List<*>
                (target as TokensAlertFragment).alertsAdapter.setAlerts(list)
                Unit
            }
        }
    }
}
