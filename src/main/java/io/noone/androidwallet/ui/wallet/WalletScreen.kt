/*
 * Shows the wallet list inside a pull-to-refresh layout with an animated refresh view, plus an
 * optional full-screen loader. S attaches a WalletLayoutManager and a p6b adapter to the list,
 * connects fields of the presentation model to the adapter and to this screen, and installs
 * refreshCallback, which maps the pull distance onto the animation's frames. a(isEnabled) writes
 * refreshing, the state shared with the layout manager, so the list stops scrolling and the
 * refresh layout is disabled together. W0 binds the required views and fails fast when one is
 * absent, while z0 and D0 remove the refresh callback and the loader.
 */
package io.noone.androidwallet.ui.wallet

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.frwt.wallet.R
import com.airbnb.lottie.LottieAnimationView
import com.dinuscxj.refresh.RecyclerRefreshLayout
import com.walletconnect.as7
import com.walletconnect.bbb
import com.walletconnect.ccb
import com.walletconnect.d6
import com.walletconnect.dcb
import com.walletconnect.ecb
import com.walletconnect.eh9
import com.walletconnect.h68
import com.walletconnect.ie2
import com.walletconnect.ie8
import com.walletconnect.isa
import com.walletconnect.j83
import com.walletconnect.kr8
import com.walletconnect.kxc
import com.walletconnect.l32
import com.walletconnect.m88
import com.walletconnect.mo2
import com.walletconnect.p6b
import com.walletconnect.pe1
import com.walletconnect.qm7
import com.walletconnect.up0
import com.walletconnect.vd5
import com.walletconnect.xg2
import com.walletconnect.xk0
import com.walletconnect.zr9
import io.noone.androidwallet.App
import kotlin.math.min

class WalletScreen : xk0(R.layout.screen_wallet), p6b.f {

    private lateinit var llm: WalletLayoutManager
    /**
     * Must be assigned before o() is called, or the lateinit access throws.
     */
    lateinit var walletPm: bbb
    /**
     * Read by WalletLayoutManager.canScrollVertically; false by default, so scrolling starts
     * allowed.
     */
    var refreshing = false
    private var fullScreenLoader: up0? = null

    /**
     * These overrides pass their argument, or Unit, to d6 together with a field of the
     * presentation model, each override using its own field.
     */
    override fun b(period: qm7?) {
        d6.c((V0() as bbb).J, period)
    }

    override fun c(period: qm7) {
        d6.c((V0() as bbb).L, period)
    }

    override fun e(callerType: xg2) {
        d6.c((V0() as bbb).M, callerType)
    }

    override fun C() {
        d6.d(Unit, (V0() as bbb).H)
    }

    override fun W() {
        d6.d(Unit, (V0() as bbb).I)
    }

    override fun D0() {
        super.D0()
        // The loader is hidden after super.D0() has run.
        showLoader(visible = false)
    }

    override fun S(baseViewModel: as7) {
        val walletPresentationModel = baseViewModel as bbb

        val adapter = p6b(this)
        llm = WalletLayoutManager(O0(), this)

        // E0 is asserted non-null and cast to kr8, the type W0 builds, so these calls throw if no
        // binding exists yet.
        with(E0!! as kr8) {
            b.layoutManager = llm
            b.adapter = adapter
        }

        zr9.a(walletPresentationModel.D, ccb(adapter))
        l32.a(walletPresentationModel.F, dcb(this))
        zr9.a(walletPresentationModel.E, ecb(this))
        (E0!! as kr8).c.setDragDistanceConverter(ie2(15))
        (E0!! as kr8).c.setRefreshStyle(RecyclerRefreshLayout.RefreshStyle.PINNED)
        P0().post(h68(this, 5))

        // refreshCallback is a non-null object, so this block always runs in the shown code.
        refreshCallback?.also {
            (E0!! as kr8).c.setRefreshView(
                ie8(O0(), it),
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            )
            (E0!! as kr8).c.setOnRefreshListener(pe1(this, 26))
        }
    }

    override fun a(isEnabled: Boolean) {
        refreshing = isEnabled
        (E0!! as kr8).c.isEnabled = !isEnabled
    }

    override fun o(): as7 = walletPm

    /**
     * Each id is checked in turn and missingId tracks the one being looked up, so the exception
     * names the first view that was not found.
     */
    override fun W0(): (View) -> kr8 = template@{ view: View ->
        var missingId = R.id.rvWalletContent
        val rvWalletContent = kxc.M<RecyclerView>(R.id.rvWalletContent, view)
        if (rvWalletContent != null) {
            missingId = R.id.srlMain
            val srlMain = kxc.M<RecyclerRefreshLayout>(R.id.srlMain, view)
            if (srlMain != null) {
                missingId = R.id.viewRefreshLoader
                val viewRefreshLoader = kxc.M<LottieAnimationView>(R.id.viewRefreshLoader, view)
                if (viewRefreshLoader != null) {
                    return@template kr8(view as ConstraintLayout, rvWalletContent, srlMain, viewRefreshLoader)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun y0() {
        App.componentStore.d(this)
        super.y0()
    }

    override fun z0() {
        (E0!! as kr8).c.setRefreshView(
            ie8(O0(), null),
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        // The refresh view is rebuilt with null instead of refreshCallback before super.z0() runs.
        super.z0()
    }

    override fun X0() {
        val component = App.componentStore.a(this) {
            App.componentResolver.e(this)?.c()?.let { parent ->
                mo2(parent.a, parent.b, parent.c, m88())
            }
        }
        // When componentResolver yields no parent, the lambda returns null and a(this) is skipped.
        component?.a(this)
    }

    private val refreshCallback: vd5? = object : vd5 {
        override fun a() {}

        override fun b() {}

        // Both reset and e mark the refresh layout with the "canceled" tag, which the next pull in
        // c checks to rewind the animation.
        override fun reset() {
            (E0!! as kr8).d.c()
            (E0!! as kr8).c.tag = "canceled"
        }

        override fun e() {
            (E0!! as kr8).d.c()
            (E0!! as kr8).c.tag = "canceled"
        }

        override fun c(f1: Float, f2: Float) {
            val maxProgress = 19
            val maxFrame = (E0!! as kr8).d.maxFrame.toFloat()
            val f2Limited = min(f2, 1f)
            // The pull is mapped onto the first 19 frames only; e.g. with maxFrame 95,
            // progressLimit is 0.2, and f2 = 0.5 gives forcedProgress 0.1.
            val progressLimit = maxProgress / maxFrame
            val forcedProgress = f2Limited * progressLimit

            // Pull reached its limit: start the loader animation once
            if (forcedProgress == progressLimit) {
                if (!(E0!! as kr8).d.e()) {
                    (E0!! as kr8).d.f()
                    (E0!! as kr8).d.setMinFrame(maxProgress)
                    (E0!! as kr8).d.progress = forcedProgress
                    isa.L(P0())
                }
            }
            // Below full distance after a cancel, or when d.e() is false, the minimum frame goes
            // back to 0 and the tag is cleared.
            if (f2Limited != 1f) {
                if ((E0!! as kr8).c.tag == "canceled" || !(E0!! as kr8).d.e()) {
                    (E0!! as kr8).d.setMinFrame(0)
                    (E0!! as kr8).d.c()
                    (E0!! as kr8).c.tag = null
                }
            }

            // The frame follows the pull only while d.e() returns false.
            if (!(E0!! as kr8).d.e()) {
                (E0!! as kr8).d.progress = forcedProgress
            }
        }

        override fun d() {}
    }

    fun showLoader(visible: Boolean) {
        if (visible) {
            // A fresh loader is created on each call with true; a reference it replaces is
            // overwritten without being dismissed.
            fullScreenLoader = up0.Z0.a(eh9.FULL_SCREEN_LOADER)
            fullScreenLoader?.a1(i0(), up0::class.java.name)
            fullScreenLoader?.lifecycle?.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_RESUME) {
                        // The dismiss listener is attached only once the loader's lifecycle
                        // reaches ON_RESUME, and it is attached again on every later resume.
                        fullScreenLoader?.M0?.setOnDismissListener(j83(this@WalletScreen, 1))
                    }
                }
            })
        } else {
            fullScreenLoader?.U0(false, false)
            // Clearing the reference makes a later hide call do nothing and a later show call
            // build a new loader.
            fullScreenLoader = null
        }
    }
}
