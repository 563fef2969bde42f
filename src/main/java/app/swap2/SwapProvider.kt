/*
 * Deferred factory whose invoke picks one of seven results by kind, casting source to the type
 * each case needs. Kinds 0 and 4 build MarketViewModel and SyncModel. Kinds 1 and 3 build streams,
 * 2 reads a pixel offset, and 5 resets a send form and returns Unit. Any other kind builds a
 * pulsing animator set for a wallet row. If source has a different type, the cast throws.
 */
package app.swap2

import android.animation.AnimatorSet
import android.view.View
import app.component.AppComponent
import app.brarenia.BrareNiaViewModel
import app.ui.binding2.FormLayoutBinding
import fragments.DividerFragment
import injection.AppComponent as InjectionComponent
import io.reactivex.rxjava3.core.Flowable
import kotlin.random.Random
import kotlinx.coroutines.rx3.asFlowable
import progress.ProgressViewModel
import rows.WalletRow
import app.send2.SendFragment
import settings.SettingsStreams
import subjects.ReplaySubjectFactory
import sync.SyncModel
import viewmodel.MarketViewModel
import views.alphaAnimator
import views.reset
import wallets.WalletPairCombiner

class SwapProvider(
    val source: Any?,
    val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        val target = source
        return when (kind) {
            0 -> {
                val component = target as AppComponent
                MarketViewModel(component)
            }

            1 -> {
                val viewModel = target as BrareNiaViewModel
                val settings = SettingsStreams.Default.observe(viewModel.settings)
                val wallets = viewModel.walletRepository
                // Emits once both wallet sources have emitted, then again on each change of
                // either.
                val walletPair = Flowable.combineLatest(
                    wallets.first.observe().asFlowable(),
                    wallets.second.changes(),
                    WalletPairCombiner,
                )
                Flowable.combineLatest(settings, walletPair, BrareNiaViewModel.BrareNiaCombiner(viewModel))
            }

            // Returns an Int offset; the fragment must be attached, or requireContext throws.
            2 -> {
                (target as DividerFragment).requireContext().resources.getDimensionPixelOffset(2131165211)
            }

            3 -> {
                val subject = (target as ProgressViewModel).state.subject
                ReplaySubjectFactory.observe(subject, subject)
            }

            4 -> {
                val component = target as InjectionComponent
                SyncModel(component)
            }

            5 -> {
                // viewBinding must be non-null and must be a FormLayoutBinding.
                val binding = (target as SendFragment).viewBinding!!
                val root = (binding as FormLayoutBinding).content.root
                root.reset()
                Unit
            }

            else -> {
                val set = AnimatorSet()
                val binding = (target as WalletRow).binding
                val views = listOf<View>(binding.firstView, binding.secondView, binding.thirdView)
                // Each view starts 150 ms after the previous one.
                val animators = views.mapIndexed { index, view ->
                    view.alphaAnimator(0.4f, startDelay = 150L * index, repeatMode = 2, repeatCount = -1)
                }
                set.playTogether(*animators.toTypedArray())
                // The three views start at 0, 150 and 300 ms; the whole set adds a random 0 to 249
                // ms on top.
                set.setStartDelay(Random.nextLong(250L))
                // On an AnimatorSet, setDuration gives all three child animators 700 ms.
                set.setDuration(700L)
                set
            }
        }
    }
}
