/*
 * Shows the confirmation screen that restores a backed-up wallet. newInstance puts the id, the
 * backup phrase and the existing flag into the arguments. createPresenter passes them to
 * MultiSignPresenter together with the credential store provider and the default wallet name.
 * onBindPresentationModel sets the fixed texts and forwards the confirm and back clicks. It also
 * observes failed and inProgress on the main thread to toggle the error and the progress.
 */
package multisign

import android.view.View
import androidx.core.view.isVisible
import base.PresenterFragment
import fragmentargs.withArguments
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.noone.androidwallet.databinding.ScreenMultiSignBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * Restores the wallet of a backup: names the wallet ("id", its short form shown), says whether it
 * is already on this device ("existing"), and stores it from the backup's phrase ("backup").
 */
class MultiSignFragment : PresenterFragment<MultiSignPresenter, ScreenMultiSignBinding>(R.layout.screen_multisign) {

    /**
     * Read from the arguments on each access, so it is null when there are no arguments or no id.
     */
    private val walletId: String?
        get() = arguments?.getString(ARG_ID)

    /**
     * A missing existing flag counts as false. A missing backup reaches the presenter as null, and
     * confirm then shows the error instead of storing.
     */
    override fun createPresenter(): MultiSignPresenter = MultiSignPresenter(
        walletId,
        arguments?.getString(ARG_BACKUP),
        arguments?.getBoolean(ARG_EXISTING) ?: false,
        App.component().credentialStoreProvider,
        getString(R.string.wallet_setup_default_name)
    )

    override fun bindingFactory(): (View) -> ScreenMultiSignBinding = ScreenMultiSignBinding::bind

    override fun onBindPresentationModel(pm: MultiSignPresenter) {
        val binding = binding
        // Only the first eight characters are shown: a twelve-character id shows its first eight,
        // and a null id gives an empty string.
        val shortId = walletId.orEmpty().take(8)
        binding.titleText.setText(R.string.multisign_title)
        // The existing flag picks which message to show, and both messages take the short id as
        // their argument.
        binding.messageText.text =
            getString(if (pm.existing) R.string.multisign_existing else R.string.multisign_new, shortId)
        // The error text is set once here, and only its visibility changes later with failed.
        binding.errorText.setText(R.string.multisign_failed)
        binding.confirmButton.setText(R.string.multisign_confirm)
        binding.backButton.setText(R.string.onboard_back)
        binding.confirmButton.setOnClickListener { pm.confirm() }
        binding.backButton.setOnClickListener { pm.back() }
        pm.untilUnbind(pm.failed.observeOn(AndroidSchedulers.mainThread()).subscribe {
            binding.errorText.isVisible = it
        })
        pm.untilUnbind(pm.inProgress.observeOn(AndroidSchedulers.mainThread()).subscribe { busy ->
            binding.progress.isVisible = busy
            // Confirm stays disabled while storing, and the presenter also ignores confirm while
            // in progress.
            binding.confirmButton.isEnabled = !busy
        })
    }

    companion object {
        private const val ARG_ID = "id"
        private const val ARG_BACKUP = "backup"
        private const val ARG_EXISTING = "existing"

        fun newInstance(id: String?, backup: String?, existing: Boolean = false): MultiSignFragment =
            MultiSignFragment().withArguments(ARG_ID to id, ARG_BACKUP to backup, ARG_EXISTING to existing)
    }
}
