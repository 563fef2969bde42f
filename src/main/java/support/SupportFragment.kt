/*
 * Binds the support screen's four buttons to SupportPm's actions and opens a chooser for each
 * e-mail intent the presenter emits. Two boolean arguments decide whether the back button shows
 * and whether the bottom padding grows by the navigation bar's inset.
 */
package support

import android.content.Intent
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import base.PresenterFragment
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.noone.androidwallet.databinding.ScreenSupportBinding

/**
 * Support (see [SupportPm]). Its arguments: "show_back_button" shows the back button,
 * "set_nav_bottom_padding" keeps the content above the navigation bar.
 */
class SupportFragment : PresenterFragment<SupportPm, ScreenSupportBinding>(R.layout.screen_support) {

    override val bindingFactory: (View) -> ScreenSupportBinding = ScreenSupportBinding::bind

    /**
     * Each fragment builds its own presenter, with an e-mail provider taken from the app's
     * component.
     */
    override fun providePresentationModel(): SupportPm = SupportPm(App.appComponent.emailProviderProvider.get())

    override fun onBindPresentationModel(pm: SupportPm) {
        val arguments = arguments
        // A missing bundle or flag counts as false, so the back button is hidden by default.
        binding.supportBack.visibility =
            if (arguments?.getBoolean(ARG_SHOW_BACK_BUTTON) == true) View.VISIBLE else View.GONE
        if (arguments?.getBoolean(ARG_SET_NAV_BOTTOM_PADDING) == true) {
            val root = binding.root
            // The layout's own bottom padding is read once, outside the listener. Each inset pass
            // then adds the bar's height to the same base instead of piling it up.
            val bottomPadding = root.paddingBottom
            ViewCompat.setOnApplyWindowInsetsListener(root) { view, insets ->
                val navigationBar = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottomPadding + navigationBar.bottom)
                insets
            }
            // Without this request the listener would wait for the next inset dispatch.
            ViewCompat.requestApplyInsets(root)
        }
        binding.supportBack.setOnClickListener { pm.backAction.accept(Unit) }
        binding.supportChat.setOnClickListener { pm.chatAction.accept(Unit) }
        binding.supportEmail.setOnClickListener { pm.emailAction.accept(Unit) }
        binding.supportFeedback.setOnClickListener { pm.feedbackAction.accept(Unit) }
        // A null title leaves the chooser's title to the system.
        pm.untilUnbind(pm.startEmail.subscribe { startActivity(Intent.createChooser(it, null)) })
    }

    companion object {
        const val ARG_SHOW_BACK_BUTTON = "show_back_button"
        const val ARG_SET_NAV_BOTTOM_PADDING = "set_nav_bottom_padding"
    }
}
