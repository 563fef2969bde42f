/*
 * Shows a feature module's dialog from the content and actions stored in its arguments.
 * newInstance puts both into the bundle, and createPresenter reads them back to build the
 * presenter. bindPresenter renders the title and text, then adds one full-width button for each
 * action. A pressed button goes to the presenter's actionClicks, and the presenter's dismiss
 * command closes the dialog.
 */
package moduledialog

import android.view.View
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import base.PresenterFragment
import com.google.android.material.button.MaterialButton
import io.noone.androidwallet.R
import io.noone.androidwallet.databinding.DialogModuleBinding
import module.ModuleDialogMessage

/** The dialog a feature module asks for ([ModuleDialogMessage]): its text and one button an action. */
class ModuleDialog : PresenterFragment<ModuleDialogPresenter, DialogModuleBinding>(R.layout.dialog_module) {

    override fun createPresenter(): ModuleDialogPresenter {
        // The content is required, so a dialog made without newInstance's arguments throws
        // IllegalArgumentException here. Missing actions become an empty list, which means no
        // buttons.
        val args = requireArguments()
        @Suppress("DEPRECATION")
        val content = args.getParcelable<ModuleDialogMessage.Content>(ARG_CONTENT)
            ?: throw IllegalArgumentException("ModuleDialog needs its content")
        @Suppress("DEPRECATION")
        val actions = args.getParcelableArrayList<ModuleDialogMessage.Action>(ARG_ACTIONS).orEmpty()
        return ModuleDialogPresenter(content, actions)
    }

    override val bindingFactory: (View) -> DialogModuleBinding = DialogModuleBinding::bind

    override fun bindPresenter(presenter: ModuleDialogPresenter) {
        val binding = binding
        presenter.untilUnbind(presenter.content.subscribe { content ->
            binding.moduleTitle.text = content.title
            // A null title hides the title view instead of leaving it empty.
            binding.moduleTitle.isVisible = content.title != null
            binding.moduleText.text = content.text
        })
        presenter.untilUnbind(presenter.actions.subscribe { actions ->
            binding.moduleActions.removeAllViews()
            // The button row is cleared just before this loop, so each new actions list replaces
            // the earlier buttons instead of adding to them.
            for (action in actions) {
                val button = MaterialButton(requireContext())
                button.text = action.title
                button.setOnClickListener { presenter.actionClicks.accept(action) }
                binding.moduleActions.addView(
                    button,
                    LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                )
            }
        })
        // dismissAllowingStateLoss lets the dialog close even after its state has been saved.
        presenter.untilUnbind(presenter.dismiss.subscribe { dismissAllowingStateLoss() })
    }

    companion object {
        private const val ARG_CONTENT = "module_dialog_content"
        private const val ARG_ACTIONS = "module_dialog_actions"

        @JvmStatic
        fun newInstance(content: ModuleDialogMessage.Content, actions: List<ModuleDialogMessage.Action>): ModuleDialog =
            ModuleDialog().apply {
                // The actions are copied into an ArrayList because a bundle holds parcelable lists
                // as ArrayList.
                arguments = bundleOf(ARG_CONTENT to content, ARG_ACTIONS to ArrayList(actions))
            }
    }
}
