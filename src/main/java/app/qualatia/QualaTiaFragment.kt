/*
 * Shows an editable list of fields and passes each edit, checkbox change and click into streams of
 * the injected presentation model. It also renders the model's item list, error messages, progress
 * and button state. The integer entry-point argument picks a Mode, which decides whether the login
 * button or the loader is shown. An error message fades the error text in through a float animator
 * that drives its alpha.
 */
package app.qualatia

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import app.qualatia.di.QualaTiaComponent
import app.qualatia.ui.QualaTiaAdapter
import app.qualatia.ui.SpacingItemDecoration
import app.rx.combine.IntExtra
import base.BaseFragment2
import app.mnemonic.ComponentHolder
import extensions.clicks
import extensions.withArgs
import presentation.bindTo
import app.pm.observeCommand
import app.pm.observeState
import presentation.passTo
import app.ui.effects.applyInsets
import app.ui.effects.hide
import app.ui.effects.show
import io.noone.account_connect.R
import io.noone.account_connect.databinding.ScreenQualaTiaBinding

class QualaTiaFragment : BaseFragment2<QualaTiaPm, ScreenQualaTiaBinding>(
    R.layout.screen_account_connect
) {

    /**
     * Set by inject(); because it is lateinit, reading it through providePresentationModel before
     * injection throws.
     */
    lateinit var pm: QualaTiaPm

    /**
     * Holds a Mode ordinal read from the fragment arguments.
     */
    private val _entryPoint by IntExtra(EXTRA_ENTRY_POINT)
    /**
     * Created on first access in onViewCreated; each of the four callbacks forwards its value to
     * its own presentation model stream.
     */
    private val adapter by lazy {
        QualaTiaAdapter(
            ::onPrimaryNameChanged,
            ::onSecondaryNameChanged,
            ::onFlagChanged,
            ::onNoteChanged
        )
    }

    /**
     * Animates alpha from 0.1 to 1 over 500 ms, and the update handler writes each value to the
     * error text.
     */
    private val pulseAnimator = ValueAnimator.ofFloat(0.1f, 1f)
        .apply {
            addUpdateListener(updateHandler())
            repeatMode = ValueAnimator.REVERSE
            duration = 500
        }

    override fun onBindPresentationModel(pm: QualaTiaPm) {
        pm.items.observeState { adapter.submitList(it) }
        // Each error sets the text, shows the view and restarts the fade-in pulse.
        pm.showError.observeCommand { message ->
            binding.tvError.text = message
            binding.tvError.show()
            pulseAnimator.start()
        }
        pm.showProgress.observeCommand { visible ->
            if (visible) binding.progressBar.show() else binding.progressBar.hide()
        }
        pm.enableButton.observeCommand { enabled ->
            binding.button.isEnabled = enabled
        }
    }

    override fun bindingFactory(): (View) -> ScreenQualaTiaBinding =
        ScreenQualaTiaBinding::bind

    override fun inject() {
        // Asks the shared holder for a component and passes a factory that creates one; if it
        // returns null, nothing is injected and pm stays unset.
        componentHolder.get(this) { QualaTiaComponent.create(this) }?.inject(this)
    }

    override fun providePresentationModel(): QualaTiaPm = pm

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.applyInsets()

        // The argument must be a valid Mode ordinal or indexing throws; create() stores LOGIN's
        // ordinal.
        val mode = Mode.values()[_entryPoint]

        binding.recyclerView.apply {
            // With no item animator, each submitted list replaces rows without change animations.
            itemAnimator = null
            adapter = this@QualaTiaFragment.adapter
            addItemDecoration(SpacingItemDecoration(requireContext()))
        }

        when (mode) {
            Mode.LOGIN -> {
                binding.loader.hide()
                binding.includeButton.root.show()
                binding.includeButton
                    .buttonText.text = getString(R.string.dashboard_action_login)
            }
            Mode.REQUEST -> {
                binding.loader.show()
                binding.includeButton.root.hide()
            }
        }

        // The included button feeds backAction even in LOGIN mode, where its label is the login
        // text.
        binding.includeButton.buttonView.clicks().bindTo(pm.backAction)
        binding.button.clicks().bindTo(pm.buttonClicks)
        binding.loader.clicks().bindTo(pm.loaderClicks)
    }

    private fun onNoteChanged(text: String) {
        text.passTo(presentationModel.noteChanges)
    }

    private fun onFlagChanged(checked: Boolean) {
        checked.passTo(presentationModel.flagChanges)
    }

    private fun onPrimaryNameChanged(text: String) {
        text.passTo(presentationModel.primaryName.textChanges)
    }

    private fun onSecondaryNameChanged(text: String) {
        text.passTo(presentationModel.secondaryName.textChanges)
    }

    // Pulses the error text while the animator runs
    private fun updateHandler() = ValueAnimator.AnimatorUpdateListener { a ->
        binding.tvError.alpha = a.animatedValue as Float
    }

    companion object {
        private const val EXTRA_ENTRY_POINT = "EXTRA_ENTRY_POINT"

        private val componentHolder = ComponentHolder<QualaTiaComponent>()

        /**
         * Always opens the screen in LOGIN mode.
         */
        fun create() = QualaTiaFragment().withArgs(EXTRA_ENTRY_POINT to Mode.LOGIN.ordinal)
    }

}
