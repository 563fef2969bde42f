/*
 * Runs single-argument callbacks on kind, with each branch casting target and argument to its own
 * types. One branch hides the share button on the transaction-details fragment, and another
 * dismisses a bottom sheet. A third maps an exchange question to a UI holder, and a fourth syncs
 * the notification dots on tabs with a list of states.
 */
package app.transaction.details

import android.view.View
import app.exchange.model.ExchangeQuestion
import app.core.ExchangeQuestionUi
import app.core.ResultHolder
import app.core.TabState
import app.core.TabsHolder
import app.core.TxPreviewHolder
import app.exchange.sheet.ExchangeBottomSheet
import app.ui.effects.ViewUtils
import com.google.android.material.button.MaterialButton
import io.noone.androidwallet.R

/**
 * target must be the type the branch chosen by kind casts to.
 */
class ViewStateUpdater(
    val target: Any,
    val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val it = p1 as Unit
                val btShare: MaterialButton = (target as TxDetailsFragment).binding!!.btShare
                ViewUtils.hide(btShare)
                Unit
            }
            1 -> {
                val question = p1 as ExchangeQuestion
                when (question) {
                    is ExchangeQuestion.Item -> {
                        // Only ExchangeQuestion.Item produces content, pairing its text with the
                        // details_app_name string; every other question yields ResultHolder(null).
                        val text = (target as TxPreviewHolder).context.getString(R.string.details_app_name)
                        ResultHolder(ExchangeQuestionUi(question.text, text))
                    }
                    else -> ResultHolder(null)
                }
            }
            2 -> {
                val states = p1 as List<*>
                val coreTabs = (target as TabsHolder)
                val n = coreTabs.binding!!.tabs.tabCount
                // The loop runs over the tab count, not the list size: extra states are ignored,
                // and a tab without a state keeps its dot as it was, e.g. 3 tabs with 2 states
                // leave tab 2 untouched.
                for (i in 0 until n) {
                    coreTabs.binding!!.tabs.getTabAt(i)?.let {
                        val state = states.getOrNull(i) as TabState?
                        if (state != null) {
                            // The visible case uses show, and the other case uses gone rather than
                            // hide.
                            if (state.visible)
                                ViewUtils.show(it.view.findViewById<View>(R.id.view_notification))
                            else
                                ViewUtils.gone(it.view.findViewById<View>(R.id.view_notification))
                        }
                    }
                }
                Unit
            }
            else -> {
                // Every kind other than 0, 1 and 2 dismisses the bottom sheet.
                val it = p1 as Unit
                (target as ExchangeBottomSheet).dismiss()
            }
        }
    }

}
