/*
 * Bottom-sheet dialog where the user sets a limit amount. Its view binding comes from
 * BindingInflater. The save button is wired to ClickListener with kind 0, which stores the parsed
 * value through the view model and then emits navigation; this dialog observes navigation and
 * dismisses itself. The factory passes the screen type in as an argument. Keyboard focus is
 * handled when the dialog opens and when it is dismissed.
 */
package app.settings.limits

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import limitsscreen.SetLimitsScreenType as LimitScreenType
import app.fee.FeeChangeHandler
import app.mainscreen.holder.HolderClickListener as DismissClickListener
import app.ui.binding.BaseBottomSheet
import app.ui.effects.TextChangeWatcher
import app.ui.effects.ViewUtils
import app.ui.effects.hideKeyboard
import app.extensions.putArgs as putArguments
import io.noone.androidwallet.R
import io.noone.androidwallet.databinding.ScreenLimitsSetBinding
import io.noone.androidwallet.ui.settings.limits.limitsset.SetLimitsViewModel
import swap2.AmountInputAction

class SetLimitsDialog :
    BaseBottomSheet<SetLimitsViewModel, ScreenLimitsSetBinding>(SetLimitsViewModel::class) {
    /**
     * Shows the keyboard for the limit field; onViewCreated posts it through etLimit, so it runs
     * once the view is attached.
     */
    val hideKeyboardTask = Runnable { ViewUtils.showKeyboard(binding.etLimit) }

    override fun getTheme(): Int {
        return 2132017499
    }
    override val bindingFactory: (View) -> ScreenLimitsSetBinding
        get() = BindingInflater
    override val layoutId: Int
        get() = R.layout.screen_limits_set
    /**
     * Focus is cleared and the keyboard hidden before super.onDismiss tears the dialog down.
     */
    override fun onDismiss(dialog: DialogInterface) {
        binding.etLimit.clearFocus()
        binding.root.hideKeyboard()
        super.onDismiss(dialog)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Keep the screen out of screenshots and the recents preview
        requireActivity().window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE
        )

        binding.etLimit.post(hideKeyboardTask)
        binding.ivClose.setOnClickListener(DismissClickListener(this))
        binding.btnSave.setOnClickListener(ClickListener(this, 0))

        // Each errorMessage value becomes the prefix text of the limit input layout.
        viewModel.errorMessage.observe(viewLifecycleOwner) { binding.tilLimit.prefixText = it }
        viewModel.infoMessage.observe(
            viewLifecycleOwner, FeeChangeHandler(this, 4)
        )

        binding.etLimit.addTextChangedListener(TextChangeWatcher(AmountInputAction(this, 5)))

        viewModel.navigation.observe(viewLifecycleOwner) { dismiss() }
    }

    override fun onDestroyView() {
        Handler(Looper.getMainLooper()).removeCallbacks(hideKeyboardTask)
        super.onDestroyView()
    }

    object SetLimitsDialogFactory {
        fun newInstance(type: LimitScreenType): SetLimitsDialog {
            val dialog = SetLimitsDialog()
            // Only the ordinal is stored, so reordering the screen-type enum changes which type a
            // saved argument maps back to.
            dialog.putArguments("set_limit_screen_type" to type.ordinal)
            dialog.isCancelable = true
            return dialog
        }
    }
}
