/*
 * Shows the home balance feed in a RecyclerView backed by an injected MainPm, whose
 * uiEffectCommand and walletState drive the scan button and the header blur, while clicks and
 * scrolling feed its inputs. Window insets push the list content and the refresh spinner below the
 * top edge, and the blur view is attached once the fragment's view exists. mainPm is lateinit, so
 * getPresenter throws until initDependencies has injected it.
 */
package app.home.ui

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.recyclerview.widget.RecyclerView
import eightbitlab.com.blurview.RenderEffectBlur
import eightbitlab.com.blurview.RenderScriptBlur
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import app.balance3.BalanceAdapter
import app.backup.BalanceUiState
import app.di.InjectorFactory
import app.presentation.PresenterView
import app.ui.effects.ViewUtils
import com.jakewharton.rxbinding4.view.clicks
import javax.inject.Inject

class MainFeedFragment : BaseFragment2(), PresenterView {

    @Inject
    lateinit var mainPm: MainPm

    private val feedAdapter by lazy { BalanceAdapter(this) }

    val feedTopOffset = ViewUtils.dpToPx(48)

    val refreshSpinnerOffset = ViewUtils.dpToPx(48)

    val refreshSpinnerMargin = ViewUtils.dpToPx(10)

    override fun initDependencies() {
        // When App.getComponent returns null, the safe call skips injection and mainPm stays
        // uninitialized.
        App.getComponent(this, InjectorFactory(this))?.inject(this)
    }

    override fun applyInsets(insets: Insets) {
        super.applyInsets(insets)
        // Top padding is feedTopOffset plus the top inset: with 144px and a 72px inset, the list
        // starts 216px down, and its other paddings stay as they were.
        val top = feedTopOffset + insets.top
        viewBinding.rvMainFeed.setPadding(
            viewBinding.rvMainFeed.paddingLeft,
            top,
            viewBinding.rvMainFeed.paddingRight,
            viewBinding.rvMainFeed.paddingBottom
        )
        // The spinner travels from inset plus margin to inset plus offset plus margin: a 72px
        // inset, 30px margin and 144px offset give 102px to 246px, and true lets it scale in.
        val bottom = insets.top + refreshSpinnerOffset + refreshSpinnerMargin
        viewBinding.swipeRefresh.setProgressViewOffset(true, insets.top + refreshSpinnerMargin, bottom)
    }

    override fun getAdapter(): BalanceAdapter {
        return feedAdapter
    }

    override fun bindViewModel(m: MainPm) {
        super.bindViewModel(m)
        Qp.b_2.b(viewBinding.btnInbox.clicks(), m.inboxClicks)
        Qp.b_2.b(viewBinding.btnBackup.clicks(), m.backupClicks)
        Qp.b_2.b(viewBinding.btnAccount.clicks(), m.accountClicks)
        viewBinding.rvMainFeed.addOnScrollListener(FeedScrollListener(m))
        // The scan button shows while there are wallets; the header is blurred while the list is
        // scrolled off its top.
        Qp.k_2.a(m.uiEffectCommand) { viewBinding.ivQrScan.visibility = if (it) View.VISIBLE else View.GONE }
        Qp.k_2.a(m.walletState) { viewBinding.blurView.setBlurEnabled(it) }
    }

    override fun renderBalance(data: BalanceUiState) {
        super.renderBalance(data)
        // The icon is chosen again on every render, so it returns to ic_inactive as soon as
        // nothing is unread.
        if (data.notifications.hasUnread) viewBinding.btnInbox.setImageResource(R.drawable.ic_active) else viewBinding.btnInbox.setImageResource(R.drawable.ic_inactive)
    }

    override fun getPresenter(): Qp.i_2 {
        return mainPm
    }

    override fun setBottomPadding(i: Int) {
        with(viewBinding.rvMainFeed) {
            setPadding(paddingLeft, paddingTop, paddingRight, i)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val decorView = requireActivity().window.decorView
        val rootView = decorView.findViewById<ViewGroup>(android.R.id.content)
        val windowBackground = decorView.background

        // RenderEffectBlur is used on Android 12 (API 31) and later, RenderScriptBlur below that;
        // the window background serves as the frame-clear drawable.
        val algorithm =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) RenderEffectBlur() else RenderScriptBlur(
                requireContext()
            )
        viewBinding.blurView.setupWith(rootView, algorithm)
            .setFrameClearDrawable(windowBackground)
            .setBlurRadius(20f)
    }

    class FeedScrollListener(private val mainPm: MainPm) :
        RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // canScrollVertically(-1) is false only when the list cannot move further up, so true
            // goes with feedScrolledToTop exactly when the list rests at its top.
            Qp.b_2.c(mainPm.feedScrolledToTop, !recyclerView.canScrollVertically(-1))
        }

    }

}
