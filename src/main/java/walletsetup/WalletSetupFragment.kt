package walletsetup

import android.view.View
import androidx.core.view.isVisible
import assets.Asset
import base.PresenterFragment
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.noone.androidwallet.databinding.ScreenWalletSetupBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import wallet.Wallet

/**
 * Creates a wallet (showing its new recovery phrase) or imports one (from a typed phrase), as
 * "ARGS" (a [WalletSetupArgs]) says; for a stored wallet, shows its phrase after the PIN. The main
 * screen hands it the PIN result, the wallet or asset chosen in the wallets sheet, and the setup
 * type chosen in the type sheet.
 */
class WalletSetupFragment : PresenterFragment<WalletSetupPresenter, ScreenWalletSetupBinding>(R.layout.screen_wallet_setup) {

    private val args: WalletSetupArgs
        get() = requireArguments().getParcelable<WalletSetupArgs>(ARGS)
            ?: WalletSetupArgs(WalletSetupType.CREATE, null)

    override fun createPresenter(): WalletSetupPresenter {
        val args = args
        return WalletSetupPresenter(
            args.setupType,
            args.walletId,
            App.component().credentialStoreProvider,
            getString(R.string.wallet_setup_default_name)
        )
    }

    override fun bindingFactory(): (View) -> ScreenWalletSetupBinding = ScreenWalletSetupBinding::bind

    override fun onBindPresentationModel(pm: WalletSetupPresenter) {
        val binding = binding
        binding.chooseWalletButton.setText(R.string.wallet_setup_choose_wallet)
        binding.errorText.setText(R.string.wallet_setup_invalid_phrase)
        binding.chooseWalletButton.setOnClickListener { pm.chooseWallet() }
        binding.showPhraseButton.setOnClickListener { pm.showPhrase() }
        binding.primaryButton.setOnClickListener { pm.proceed(binding.phraseInput.text.toString()) }
        binding.chooseWalletButton.isVisible = !pm.forStoredWallet

        pm.untilUnbind(Observable.combineLatest(pm.setupType, pm.words, pm.phraseVisible) { type, words, visible ->
            Triple(type, words, visible)
        }.observeOn(AndroidSchedulers.mainThread()).subscribe { (type, words, visible) ->
            val creating = type == WalletSetupType.CREATE
            binding.titleText.setText(
                when {
                    pm.forStoredWallet -> R.string.wallet_setup_title_phrase
                    creating -> R.string.wallet_setup_title_create
                    else -> R.string.wallet_setup_title_import
                }
            )
            binding.phraseInput.isVisible = !creating && !pm.forStoredWallet
            binding.showPhraseButton.isVisible = creating || pm.forStoredWallet
            binding.showPhraseButton.setText(if (visible) R.string.wallet_setup_hide_phrase else R.string.wallet_setup_show_phrase)
            binding.wordsText.isVisible = visible && words.isNotEmpty()
            binding.wordsText.text = words.mapIndexed { i, word -> "${i + 1}. $word" }.joinToString("\n")
            binding.primaryButton.setText(
                when {
                    pm.forStoredWallet -> R.string.wallet_setup_done
                    creating -> R.string.wallet_setup_create
                    else -> R.string.wallet_setup_import
                }
            )
        })
        pm.untilUnbind(pm.chosenName.observeOn(AndroidSchedulers.mainThread()).subscribe { name ->
            binding.walletText.isVisible = name.isNotEmpty()
            binding.walletText.text = name
        })
        pm.untilUnbind(pm.invalidPhrase.observeOn(AndroidSchedulers.mainThread()).subscribe {
            binding.errorText.isVisible = it
        })
        pm.untilUnbind(pm.inProgress.observeOn(AndroidSchedulers.mainThread()).subscribe { busy ->
            binding.progress.isVisible = busy
            binding.primaryButton.isEnabled = !busy
            binding.phraseInput.isEnabled = !busy
        })
    }

    /** The PIN asked for a stored wallet's phrase has been entered. */
    fun onEnterPinPinFromBackup() = presentationModel.onPinConfirmed()

    /** The wallet the setup is for, chosen in the wallets sheet. */
    fun signInWalletWith(wallet: Wallet) = presentationModel.onWalletChosen(wallet.displayName())

    /** The asset the setup is for, chosen in the wallets sheet. */
    fun importWalletWith(asset: Asset) = presentationModel.onCoinChosen(asset)

    /** Create or import, as chosen in the wallet type sheet. */
    fun onChooseWalletTypeClickFromChooseWalletForBackup(type: WalletSetupType) =
        presentationModel.onSetupTypeChosen(type)

    companion object {
        const val ARGS = "ARGS"
    }
}
