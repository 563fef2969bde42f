package datastore

import io.reactivex.rxjava3.core.Observable
import model.ThemeMode

/**
 * The app's stored preferences: the user's display name, the theme, whether Tron is switched on
 * and whether onboarding has been completed.
 */
interface DataStoreGateway {
    /** Whether the Tron network is switched on. */
    val isTronEnabled: Boolean

    /** The stored settings, again on every change. */
    fun observeSettings(): Observable<Map<String, *>>

    /** The user's display name, again on every change ("" until one is set). */
    fun observeDisplayName(): Observable<String>

    fun getSelectedTheme(): ThemeMode

    /** Records that onboarding has been completed. */
    fun markDone()

    /** The availability flag of the bitcoin-like wallet configuration (its switch). */
    fun loadFlag(): Boolean

    // -- extras: the flag the bitcoin-like wallet configuration switch keeps (loadFlag reads it)
    fun saveFlag(flag: Boolean)
    // -- end extras

    /** The language tag the user chose for the app ("" to follow the system). */
    fun getLanguage(): String

    fun saveLanguage(languageTag: String)

    /** The stars the user last gave the app (0 before any rating). */
    fun getAppRating(): Int

    fun saveAppRating(rating: Int)
}
