package wallet.setup

import android.content.SharedPreferences
import app.alerts.LockOption
import app.db.toAsset
import app.repository2.SettingsRepository
import asset.AssetCategory
import assets.Asset
import assets.AssetsApi
import domain.CredentialInput
import kotlinx.coroutines.rx3.rxCompletable
import kotlinx.coroutines.rx3.rxSingle
import app.bip32.Mnemonic
import app.bip32.Wordlist
import app.support.HexUtils
import app.wallet.domain.WalletController
import credentials.CredentialDao
import entities.Credential
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import login.LoginData
import login.LoginRepository
import javax.inject.Provider

/**
 * The wallet's credential and the app's PIN, as the onboarding and PIN screens keep them: a
 * wallet is a row of the credentials table holding its seed and recovery phrase (the database
 * encrypts both), and the PIN is kept in the pin column of every row. The lock option (PIN of 4
 * or 6 digits, or a password) is kept in the preferences under "lock_option", by its id. A new
 * credential is stored through the [settings] gateway, which selects it; its wallets, of the coins
 * of the app's server's list, are made by the [walletController]'s creation steps, so Home lists them.
 */
class CredentialStore(
    private val credentialDao: CredentialDao,
    private val preferences: SharedPreferences,
    private val loginRepository: LoginRepository,
    private val walletController: Provider<WalletController>,
    private val settings: SettingsRepository,
    private val assetsApi: Provider<AssetsApi>
) {

    /** A wallet just made: its id and the words of its recovery phrase. */
    class NewWallet(val walletId: String, val words: List<String>)

    /** Every stored wallet credential. */
    fun credentials(): Single<List<Credential>> =
        credentialDao.getAllCredentials().firstOrError().subscribeOn(Schedulers.io())

    /** A new recovery phrase and its seed; nothing is stored yet. */
    fun generateWallet(): Single<NewWallet> = Single.fromCallable {
        val words = Mnemonic().words
        NewWallet(walletIdOf(MnemonicSeedGenerator(words.joinToString(" ")).call()), words)
    }.subscribeOn(Schedulers.computation())

    /**
     * Checks [phrase] against the BIP39 word list (word count, words, checksum) and gives its
     * words; fails with a MnemonicException when the phrase is not a valid recovery phrase.
     */
    fun validatePhrase(phrase: String): Single<List<String>> = Single.fromCallable {
        val words = wordsOf(phrase)
        Wordlist().toEntropy(words)
        words
    }.subscribeOn(Schedulers.computation())

    /** The id of the wallet [phrase] restores (the phrase must be valid). */
    fun walletIdOf(phrase: String): Single<String> =
        validatePhrase(phrase).map { words -> walletIdOf(MnemonicSeedGenerator(words.joinToString(" ")).call()) }

    /** Whether a wallet with the id [walletId] is stored. */
    fun hasWallet(walletId: String): Single<Boolean> =
        credentials().map { list -> list.any { it.userId == walletId } }

    /** The coins a new wallet starts with: the coins of the app's server's asset list (its tokens are added by the user). */
    fun startingCoins(): Single<List<Asset>> =
        rxSingle { assetsApi.get().getAssets().map { it.toAsset() }.filter { it.category != AssetCategory.TOKEN } }

    /**
     * Stores the wallet of the recovery [phrase] (checked first) under [name], with the seed the
     * phrase derives, and selects it; then the app's server's asset list in the assets table, and the
     * wallets of its [coins] (those a new wallet starts with, and the coin chosen for it), coins
     * before tokens, each token under its coin's wallet; an
     * asset of a chain no creation step makes gets none. A wallet already stored is kept as it is.
     * Gives the wallet's id.
     */
    fun storeWallet(phrase: String, name: String, coins: List<Asset>): Single<String> =
        validatePhrase(phrase).flatMap { words ->
            val mnemonic = words.joinToString(" ")
            val seed = MnemonicSeedGenerator(mnemonic).call()
            val walletId = walletIdOf(seed)
            credentials().flatMap { stored ->
                if (stored.any { it.userId == walletId }) {
                    Single.just(stored)
                } else {
                    // A new wallet takes the app's PIN and biometric setting, which every row keeps.
                    val first = stored.firstOrNull()
                    val input = CredentialInput(walletId, seed, mnemonic, name, first?.isBiometricEnabled ?: false, false, false, first?.pin ?: "")
                    settings.saveCredential(input).andThen(credentials())
                }
            }.flatMap { list ->
                val credentialId = list.first { it.userId == walletId }.idCredential
                rxCompletable {
                    walletController.get().keep(assetsApi.get().getAssets(), credentialId)
                    coins.distinctBy { it.id }.sortedBy { it.category == AssetCategory.TOKEN }.forEach {
                        try {
                            walletController.get().add(it, credentialId)
                        } catch (e: UnsupportedOperationException) {
                            // No wallet of this chain is made on this device (TON): the others are.
                        }
                    }
                }.toSingleDefault(walletId)
            }
        }

    /** The recovery phrase of the wallet [walletId]; fails when no such wallet is stored. */
    fun mnemonicOf(walletId: String): Single<String> =
        credentials().map { list ->
            list.firstOrNull { it.userId == walletId }?.mnemonic
                ?: throw NoSuchElementException("No wallet $walletId is stored")
        }

    /** Whether a wallet is stored and a PIN has been set for the app. */
    fun isPinSet(): Single<Boolean> = credentials().map { list -> list.any { it.pin.isNotEmpty() } }

    /** Whether any wallet is stored. */
    fun hasAnyWallet(): Single<Boolean> = credentials().map { it.isNotEmpty() }

    /** Sets [pin] as the app's PIN; fails when no wallet is stored to keep it. */
    fun savePin(pin: String): Completable =
        credentials().flatMapCompletable { list ->
            if (list.isEmpty()) {
                Completable.error(IllegalStateException("No wallet is stored to keep the PIN"))
            } else {
                Completable.concat(list.map { credentialDao.updateCredential(it.copy(pin = pin)) })
                    .subscribeOn(Schedulers.io())
            }
        }

    /** Whether [pin] is the app's PIN (never, while none is set). */
    fun checkPin(pin: String): Single<Boolean> =
        credentials().map { list -> val stored = list.firstOrNull()?.pin.orEmpty(); stored.isNotEmpty() && stored == pin }

    /** How the app is unlocked (a 6-digit PIN unless another option was chosen). */
    fun lockOption(): LockOption =
        LockOption.byId[preferences.getInt(KEY_LOCK_OPTION, LockOption.PIN_6.id)] ?: LockOption.PIN_6

    fun saveLockOption(option: LockOption) {
        preferences.edit().putInt(KEY_LOCK_OPTION, option.id).apply()
    }

    /**
     * Marks the user signed in once the onboarding has a wallet and a PIN: the account is the
     * signed-in one, or the first wallet's id when no sign-in service was used.
     */
    fun completeLogin(): Completable =
        loginRepository.getLoginData().isEmpty
            .flatMapCompletable { empty ->
                if (!empty) Completable.complete()
                else credentials().flatMapCompletable { list ->
                    val walletId = list.firstOrNull()?.userId
                    if (walletId == null) Completable.complete()
                    else Completable.fromAction { loginRepository.saveLoginData(LoginData(walletId)) }
                }
            }

    /** Forgets the wallets, the PIN and the signed-in account (logout). */
    fun clear(): Completable =
        credentialDao.clear().subscribeOn(Schedulers.io())
            .andThen(walletController.get().clear())
            .andThen(Completable.fromAction { loginRepository.clearLoginData() })

    companion object {
        /** The preference the lock option's id is kept in. */
        const val KEY_LOCK_OPTION = "lock_option"

        /** The words of a typed phrase: lower case, split at any run of blanks. */
        @JvmStatic
        fun wordsOf(phrase: String): List<String> =
            phrase.trim().lowercase().split(Regex("\\s+")).filter { it.isNotEmpty() }

        /** A wallet's id: the SHA-256 of its seed, in hex, so the id tells nothing of the seed. */
        @JvmStatic
        fun walletIdOf(seed: ByteArray): String = HexUtils.toHex(HexUtils.sha256(seed))
    }
}
