/*
 * Runs one of several unrelated callbacks chosen by the integer kind, casting the stored owner and
 * the single argument to whatever that branch needs. Kind 0 returns a new observable built around
 * a FeeViewModel; every other kind does its UI work and returns Unit.
 */
package app.fee

import app.qualatia.QualaTiaFragment
import app.qualatia.ui.QualaTiaAdapter
import app.mnemonicshow.MnemonicRevealRunnable
import app.mnemonicshow.MnemonicShowFragment
import app.mnemonicwords.MnemonicWordsAdapter
import app.rx.functions.RxFunctions
import app.rx.observable.LifecycleObservable
import app.rx.transform.TransformedObservable
import app.screens.BaseScreen
import app.search.SearchListFragment
import app.settings.limits.SetLimitsDialog
import app.ui.effects.ViewUtils
import app.list.ListItem
import io.noone.androidwallet.databinding.MnemonicShowBinding
import io.noone.androidwallet.databinding.SearchListBinding
import io.noone.androidwallet.databinding.SetLimitsBinding
import io.reactivex.rxjava3.core.Observable

/** Merged callbacks: [kind] picks the action, [owner] is the object it works on. */
class ActionHandler(val owner: Any, val kind: Int) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?): Any? = when (kind) {
        // Both the mapper and the subscribe hook are given the same view model, so mapping and
        // subscription handling act on one instance.
        0 -> {
            val source = p1 as Observable<*>
            val viewModel = owner as FeeViewModel
            val mapped = TransformedObservable(source, ActionMapper(viewModel))
            val subscribeHook = ActionSubscribeHook(viewModel)
            val emptyAction = RxFunctions.EMPTY_ACTION
            LifecycleObservable(mapped, subscribeHook, emptyAction)
        }
        1 -> {
            val address = p1 as List<Nothing>
            ((owner as QualaTiaFragment).adapter.value as QualaTiaAdapter).submitList(address)
            Unit
        }
        2 -> {
            val token = p1 as String
            ((owner as SetLimitsDialog).viewBinding!! as SetLimitsBinding).amountLayout.setPrefixText(token)
            Unit
        }
        3 -> {
            val fragment = owner as SearchListFragment
            val etSearch = (fragment.viewBinding!! as SearchListBinding).etSearch
            ViewUtils.hideKeyboard(etSearch)
            Unit
        }
        4 -> {
            val list = p1 as List<ListItem>
            val fragment = owner as MnemonicShowFragment
            val binding = fragment.viewBinding!! as MnemonicShowBinding
            val adapter = MnemonicWordsAdapter()
            adapter.submitList(list)
            binding.rvWords.adapter = adapter
            // The adapter is attached before the reveal runnable is posted; the runnable runs 220
            // ms later, and requireView throws if the fragment has no view at call time.
            fragment.requireView().postDelayed(MnemonicRevealRunnable(fragment), 220L)
            Unit
        }
        else -> {
            // Any kind other than 0 to 4 lands here, so owner must be a BaseScreen or the cast
            // throws ClassCastException.
            ViewUtils.hideKeyboardForScreen(owner as BaseScreen)
            Unit
        }
    }
}
