/*
 * Companion dispatcher to UiActionLambda: an integer id picks a callback and casts the stored
 * target and the incoming value to the types that branch needs. Most branches set view state on
 * one screen, above all the limits dialog, where each SetLimitsState case sets the visibility of
 * the same nine views so that switching states leaves no stale view showing. Other branches wrap
 * an Observable with a mapper or subscribe hook, build a fixed error result, forward a scan result
 * to a presenter, filter a search list, or schedule a delayed step on the settings screen.
 */
package app.fee

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import app.assetdetail.AssetDetailViewModel
import app.brarenia.BrareNiaViewModel
import app.brarenia.model.TaskUtils
import app.common.LimitsRunnable
import app.pin.AmountViewModel
import app.processing.ProcessingErrorDialog
import app.scan.QrScanPresenter
import app.scan.ScannerFragment
import app.scan.result.ScanResult
import app.search.SearchableItem
import app.send2.SendFragment
import app.settings2.SettingsFragment
import presentation.BindingHelper
import app.ui.binding2.AdaBinding
import app.ui.binding2.LimitsBinding
import app.ui.binding2.SendBinding
import app.ui.binding2.SettingsBinding
import app.ui.effects.DimensionUtils
import app.ui.effects.ViewUtils
import app.ui.error.ErrorState
import app.ui.floatingdetails.FloatingDetailsFragment
import io.noone.androidwallet.R
import app.settings.limits.SetLimitsDialog
import io.noone.androidwallet.ui.settings.limits.SetLimitsState
import io.reactivex.rxjava3.core.Observable
import app.list.ListItem

// Single callback class shared by several screens; [id] selects which callback runs on [target].
class UiStateLambda(@JvmField val target: Any, @JvmField val id: Int) : (Any?) -> Any? {
    /**
     * The value's type depends on id: an Observable for 2 and 5, a SetLimitsState for 4, a List of
     * ListItem for 6, an ErrorState for 7 and a query String for 8; ids 0, 1, 3 and the fallback
     * ignore it.
     */
    override fun invoke(value: Any?): Any? {
        when (id) {
            0 -> {
                (target as FeeScreenFragment).run {
                    val v = (this.binding!!) as AdaBinding
                    ViewUtils.fadeIn(v.contentContainer, 0, 0, DimensionUtils.dpToPx(200), 7)
                    // The overlay becomes visible at zero alpha after the content fade-in starts,
                    // so it takes part in layout but cannot be seen until its alpha is raised.
                    ViewUtils.show(((this.binding!!) as AdaBinding).overlayView)
                    ((this.binding!!) as AdaBinding).overlayView.alpha = 0f
                }
                return Unit
            }
            1 -> {
                // Builds an error result from two fixed string resources; the value is ignored, so
                // every failure maps to the same generic title and message.
                val resources = (target as BrareNiaViewModel).resources.resources
                return TaskUtils.errorResult(resources.getString(R.string.dialog_error_title), resources.getString(R.string.binding_global_unexpected_error))
            }
            2 -> {
                return (value as Observable<Any?>).doOnSubscribe(AssetDetailViewModel.PeriodConsumer(target as AssetDetailViewModel))
            }
            3 -> {
                // The parent fragment manager places the error dialog beside the floating-details
                // fragment, unlike UiActionLambda branch 3, which nests its dialog in the child
                // manager.
                ProcessingErrorDialog().show((target as FloatingDetailsFragment).parentFragmentManager, "ProcessingErrorDialog")
                return Unit
            }
            4 -> {
                val state: SetLimitsState = value as SetLimitsState
                (target as SetLimitsDialog).run {
                    // The when is exhaustive over SetLimitsState, and each case sets progressBar,
                    // toggle, progressIndicator, tvCaption, tvTitle, tvSubtitle, idleContainer,
                    // actionContainer and doneLayout, so a new view in this layout needs handling
                    // in all four cases.
                    when (state) {
                        SetLimitsState.Idle -> {
                            ((this.binding!!) as LimitsBinding).progressBar.progress = 0
                            ((this.binding!!) as LimitsBinding).toggle.isChecked = false
                            ViewUtils.hide(((this.binding!!) as LimitsBinding).progressIndicator)
                            ViewUtils.gone(((this.binding!!) as LimitsBinding).tvCaption)
                            ViewUtils.gone(((this.binding!!) as LimitsBinding).tvTitle)
                            ViewUtils.gone(((this.binding!!) as LimitsBinding).tvSubtitle)
                            ViewUtils.show(((this.binding!!) as LimitsBinding).idleContainer)
                            ViewUtils.show(((this.binding!!) as LimitsBinding).progressBar)
                            ViewUtils.show(((this.binding!!) as LimitsBinding).toggle)
                            ViewUtils.show(((this.binding!!) as LimitsBinding).actionContainer)
                            ViewUtils.hide(((this.binding!!) as LimitsBinding).doneLayout.root)
                            // Idle is the only state that starts the shared animator set; Error,
                            // Progress and Done all cancel it, so it runs only while idle.
                            animatorSet.value.start()
                        }
                        is SetLimitsState.Error -> {
                            ((this.binding!!) as LimitsBinding).progressBar.progress = 0
                            animatorSet.value.cancel()
                            ((this.binding!!) as LimitsBinding).toggle.isChecked = false
                            ViewUtils.hide(((this.binding!!) as LimitsBinding).progressIndicator)
                            ViewUtils.gone(((this.binding!!) as LimitsBinding).tvCaption)
                            ViewUtils.gone(((this.binding!!) as LimitsBinding).tvTitle)
                            ((this.binding!!) as LimitsBinding).tvSubtitle.alpha = 0.4f
                            // Error shows its message in the subtitle at 40% opacity, and the
                            // progress indicator stays hidden.
                            ViewUtils.show(((this.binding!!) as LimitsBinding).tvSubtitle)
                            ViewUtils.hide(((this.binding!!) as LimitsBinding).idleContainer)
                            ((this.binding!!) as LimitsBinding).tvSubtitle.text = state.message
                            ViewUtils.show(((this.binding!!) as LimitsBinding).progressBar)
                            ViewUtils.show(((this.binding!!) as LimitsBinding).toggle)
                            ViewUtils.show(((this.binding!!) as LimitsBinding).actionContainer)
                            ViewUtils.hide(((this.binding!!) as LimitsBinding).doneLayout.root)
                        }
                        is SetLimitsState.Progress -> {
                            animatorSet.value.cancel()
                            ((this.binding!!) as LimitsBinding).toggle.isChecked = true
                            // Error leaves the subtitle at 0.4 alpha, so every view in this group
                            // is forced back to full alpha before it is shown.
                            val views: List<View> = listOf(((this.binding!!) as LimitsBinding).tvSubtitle, ((this.binding!!) as LimitsBinding).tvCaption, ((this.binding!!) as LimitsBinding).tvTitle, ((this.binding!!) as LimitsBinding).progressBar)
                            for (view in views) {
                                view.alpha = 1f
                                ViewUtils.show(view)
                            }
                            ViewUtils.show(((this.binding!!) as LimitsBinding).progressIndicator)
                            ViewUtils.hide(((this.binding!!) as LimitsBinding).idleContainer)
                            ViewUtils.show(((this.binding!!) as LimitsBinding).progressBar)
                            ViewUtils.show(((this.binding!!) as LimitsBinding).toggle)
                            ViewUtils.show(((this.binding!!) as LimitsBinding).actionContainer)
                            val finalProgress: Int = state.progress
                            // Cancelling the previous animator keeps two animators from writing
                            // the same progress property. The new one starts from the bar's
                            // current progress, so it resumes where the cancelled one stopped.
                            // Example: bar at 30 and state progress 80 animates 30 to 80 over 350
                            // ms, slowing near the end.
                            progressAnimator?.cancel()
                            progressAnimator = null
                            val progressBar = ((this.binding!!) as LimitsBinding).progressBar
                            val animator = ObjectAnimator.ofInt(progressBar, "progress", progressBar.progress, finalProgress)
                            // Set the animation duration in milliseconds
                            animator.duration = 350
                            // Set the interpolator for smooth animation
                            animator.interpolator = DecelerateInterpolator()
                            // Start the animation
                            animator.start()
                            // Kept so the next Progress state can cancel it before starting its
                            // own.
                            progressAnimator = animator
                            ((this.binding!!) as LimitsBinding).tvTitle.text = state.title
                            ((this.binding!!) as LimitsBinding).tvSubtitle.text = state.subtitle
                            ViewUtils.hide(((this.binding!!) as LimitsBinding).doneLayout.root)
                        }
                        is SetLimitsState.Done -> {
                            ((this.binding!!) as LimitsBinding).progressBar.progress = 0
                            animatorSet.value.cancel()
                            // Done hides the whole progress group and shows only the done layout;
                            // progress has just been reset to 0 for a later run.
                            ViewUtils.gone(((this.binding!!) as LimitsBinding).tvCaption)
                            ViewUtils.gone(((this.binding!!) as LimitsBinding).tvTitle)
                            ViewUtils.gone(((this.binding!!) as LimitsBinding).tvSubtitle)
                            ViewUtils.hide(((this.binding!!) as LimitsBinding).idleContainer)
                            ViewUtils.gone(((this.binding!!) as LimitsBinding).progressBar)
                            ViewUtils.hide(((this.binding!!) as LimitsBinding).toggle)
                            ViewUtils.gone(((this.binding!!) as LimitsBinding).actionContainer)
                            ViewUtils.show(((this.binding!!) as LimitsBinding).doneLayout.root)
                            ViewUtils.hide(((this.binding!!) as LimitsBinding).progressIndicator)
                        }
                    }
                }
                return Unit
            }
            5 -> {
                val viewModel = target as AmountViewModel
                // Each item passes through the view model's value mapper, and the subscribe
                // consumer runs when the mapped stream is subscribed.
                return (value as Observable<Any?>).map(AmountViewModel.ValueMapper(viewModel)).doOnSubscribe(AmountViewModel.SubscribeConsumer(viewModel))
            }
            6 -> {
                val items: List<ListItem> = value as List<ListItem>
                // Only the first item's text is used; an empty list gives a Found result holding
                // null rather than no result.
                val found = ScanResult.Found(items.getOrNull(0)?.let { it.content.text() })
                // The presenter is cast to QrScanPresenter, so this branch needs a scanner
                // fragment whose presenter has that type.
                BindingHelper.bind(((target as ScannerFragment).presenter() as QrScanPresenter).events, found)
                return Unit
            }
            7 -> {
                (((target as SendFragment).binding!!) as SendBinding).errorView.render(value as ErrorState)
                return Unit
            }
            8 -> {
                val query: String = value as String
                // Same case-insensitive prefix match as UiActionLambda branch 1, on title or
                // subtitle; an empty query keeps every item.
                return (target as List<SearchableItem>).filter { it.info.title.startsWith(query, true) || it.info.subtitle.startsWith(query, true) }
            }
            else -> {
                (target as SettingsFragment).run {
                    // Scheduling is skipped when the fragment has no view or is not added. A view
                    // not attached to a window has a null handler, and the safe call then drops
                    // the post; otherwise the LimitsRunnable runs after 2000 ms.
                    if (!(this@run.view == null || !this@run.isAdded)) {
                        ((this.binding!!) as SettingsBinding).vContainerSupportIdCopied.handler?.postDelayed(LimitsRunnable(this, 2), 2000)
                    }
                }
                return Unit
            }
        }
    }
}
