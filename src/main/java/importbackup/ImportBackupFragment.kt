/*
 * Binds the backup-import screen to ImportBackupPresenter. The import button sends the phrase
 * field's current text to import(), and the back button goes to back(). Two state streams are
 * observed on the main thread until unbind: invalidBackup shows the invalid-phrase error, and
 * inProgress locks the form while an import runs.
 */
package importbackup

import android.view.View
import androidx.core.view.isVisible
import base.PresenterFragment
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.noone.androidwallet.databinding.ScreenImportBackupBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/** Restores wallets from a backup: the user types the backed-up recovery phrase. */
class ImportBackupFragment : PresenterFragment<ImportBackupPresenter, ScreenImportBackupBinding>(R.layout.screen_import_backup) {

    /**
     * The presenter receives a Provider for the credential store, so the store is fetched only
     * inside an import's deferred Single.
     */
    override fun createPresenter(): ImportBackupPresenter = ImportBackupPresenter(App.component().credentialStoreProvider)

    override fun bindingFactory(): (View) -> ScreenImportBackupBinding = ScreenImportBackupBinding::bind

    override fun onBindPresentationModel(pm: ImportBackupPresenter) {
        // Copied into a local so the click listeners and stream lambdas all capture this one
        // binding instance.
        val binding = binding
        binding.titleText.setText(R.string.import_backup_title)
        // The error text is set once here, and only its visibility changes later, driven by
        // invalidBackup.
        binding.errorText.setText(R.string.wallet_setup_invalid_phrase)
        binding.importButton.setText(R.string.import_backup_import)
        binding.backButton.setText(R.string.onboard_back)
        binding.importButton.setOnClickListener { pm.import(binding.phraseInput.text.toString()) }
        binding.backButton.setOnClickListener { pm.back() }
        pm.untilUnbind(pm.invalidBackup.observeOn(AndroidSchedulers.mainThread()).subscribe {
            binding.errorText.isVisible = it
        })
        // While busy, the progress shows and the button and field are disabled. Independently of
        // this, the presenter ignores import calls while inProgress is true.
        pm.untilUnbind(pm.inProgress.observeOn(AndroidSchedulers.mainThread()).subscribe { busy ->
            binding.progress.isVisible = busy
            binding.importButton.isEnabled = !busy
            binding.phraseInput.isEnabled = !busy
        })
    }

    companion object {
        fun newInstance(): ImportBackupFragment = ImportBackupFragment()
    }
}
