package walletsetup

import assets.Asset
import base.BasePresenter
import errors.MnemonicException
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import javax.inject.Provider
import messages.MainMessage
import presentation.PresenterProperty
import wallet.setup.CredentialStore

/**
 * The wallet setup's model. Creating: a new recovery phrase is made, shown on request, and the
 * wallet is stored once the user goes on. Importing: the typed phrase is checked and its wallet
 * stored. For a stored wallet ([walletId]), its phrase is shown after the PIN. The wallet the
 * setup is for (chosen in the wallets sheet) names the stored wallet, and a coin chosen there gets
 * its wallet too. Once stored, the main screen gets WalletsFetched and this screen closes.
 */
class WalletSetupPresenter(
    setupType: WalletSetupType,
    private val walletId: String?,
    private val storeProvider: Provider<CredentialStore>,
    private val defaultName: String
) : BasePresenter() {

    val setupType: PresenterProperty<WalletSetupType> = state(setupType)

    /** The words of the phrase to show (empty until there is one). */
    val words: PresenterProperty<List<String>> = state(emptyList())

    val phraseVisible: PresenterProperty<Boolean> = state(false)

    /** The name of the wallet the setup is for, empty until one is chosen. */
    val chosenName: PresenterProperty<String> = state("")

    /** The phrase typed is not a valid recovery phrase. */
    val invalidPhrase: PresenterProperty<Boolean> = state(false)

    val inProgress: PresenterProperty<Boolean> = state(false)

    /** Whether this setup shows the phrase of a stored wallet rather than making one. */
    val forStoredWallet: Boolean
        get() = walletId != null

    override fun onCreate() {
        super.onCreate()
        if (walletId == null && setupType.value == WalletSetupType.CREATE) generate()
    }

    private fun generate() {
        run(Single.defer { storeProvider.get().generateWallet() }) { words.accept(it.words) }
    }

    /** The user asks to see the phrase: a stored wallet's phrase needs the PIN first. */
    fun showPhrase() {
        if (walletId != null && words.value.isNullOrEmpty()) {
            navigationMessages.accept(MainMessage.RequestPinForWalletSetup)
        } else {
            phraseVisible.accept(!(phraseVisible.value ?: false))
        }
    }

    /** The PIN has been entered: the stored wallet's phrase is shown. */
    fun onPinConfirmed() {
        val id = walletId ?: return
        run(Single.defer { storeProvider.get().mnemonicOf(id) }) { phrase ->
            words.accept(CredentialStore.wordsOf(phrase))
            phraseVisible.accept(true)
        }
    }

    fun chooseWallet() = navigationMessages.accept(MainMessage.OpenWalletsSheet)

    fun onWalletChosen(name: String) = chosenName.accept(name)

    /** The coin chosen for the wallet: it names the wallet, and its wallet is made with the starting ones. */
    fun onCoinChosen(asset: Asset) {
        chosenCoin = asset
        onWalletChosen(asset.name)
    }

    private var chosenCoin: Asset? = null

    fun onSetupTypeChosen(type: WalletSetupType) {
        if (walletId != null || type == setupType.value) return
        setupType.accept(type)
        invalidPhrase.accept(false)
        phraseVisible.accept(false)
        if (type == WalletSetupType.CREATE && words.value.isNullOrEmpty()) generate()
    }

    /** Goes on: stores the wallet of the new or typed phrase (a stored wallet's setup just closes). */
    fun proceed(typedPhrase: String) {
        if (walletId != null) {
            navigationMessages.accept(MainMessage.Back)
            return
        }
        val phrase = if (setupType.value == WalletSetupType.CREATE) words.value.orEmpty().joinToString(" ") else typedPhrase
        val name = chosenName.value.takeUnless { it.isNullOrEmpty() } ?: defaultName
        invalidPhrase.accept(false)
        val store = storeProvider.get()
        run(Single.defer { store.startingCoins() }.flatMap { store.storeWallet(phrase, name, it + listOfNotNull(chosenCoin)) }) {
            navigationMessages.accept(MainMessage.WalletsFetched(MainMessage.WalletsFetched.Source.WALLET_SETUP))
        }
    }

    private fun <T : Any> run(work: Single<T>, onResult: (T) -> Unit) {
        if (inProgress.value == true) return
        inProgress.accept(true)
        disposables.add(work.observeOn(AndroidSchedulers.mainThread()).subscribe({
            inProgress.accept(false)
            onResult(it)
        }, { error ->
            inProgress.accept(false)
            if (error is MnemonicException) invalidPhrase.accept(true)
            else navigationMessages.accept(MainMessage.ShowError(error))
        }))
    }
}
