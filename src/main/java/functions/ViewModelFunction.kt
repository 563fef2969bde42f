package functions

import app.list.ListItem
import app.settings.account.SettingsItem
import app.settings.account.SettingsItemId
import dailylimit.DailyLimitState
import io.noone.androidwallet.R
import io.noone.androidwallet.ui.settings.BaseSettingsViewModel
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function7
import java.util.Locale
import model.ThemeMode
import rating.AppRatingInteractor

/**
 * A view model's function; [switchId] is the id its owner gives it among its others. As a
 * Function7 (22, on a [BaseSettingsViewModel]) it builds the settings screen's rows from the latest
 * settings: the daily limit, biometrics, backup status, display name, theme, fiat currency and the
 * stored settings (read again for the language whenever they change). As a Function (23, on an
 * [AppRatingInteractor]) it stores a rating and tells whether it is a good one.
 */
class ViewModelFunction(private val target: Any, val switchId: Int) :
    Function7<DailyLimitState, Boolean, Boolean, String, ThemeMode, String, Map<String, *>, List<ListItem>>,
    Function<Int, Boolean> {

    override fun apply(rating: Int): Boolean = (target as AppRatingInteractor).rate(rating)

    override fun apply(
        dailyLimit: DailyLimitState,
        biometricEnabled: Boolean,
        backedUp: Boolean,
        displayName: String,
        themeMode: ThemeMode,
        currencyCode: String,
        settings: Map<String, *>,
    ): List<ListItem> {
        val viewModel = target as BaseSettingsViewModel
        val resources = viewModel.resourcesRepository
        val limit = dailyLimit.limit
        val language = viewModel.dataStoreGateway.getLanguage()
        return listOf(
            SettingsItem(SettingsItemId.WALLETS, R.string.settings_row_wallets, displayName),
            SettingsItem(
                SettingsItemId.SECURITY, R.string.settings_row_security,
                resources.getString(if (biometricEnabled) R.string.settings_biometrics_on else R.string.settings_biometrics_off)
            ),
            SettingsItem(
                SettingsItemId.BACKUP, R.string.settings_row_backup,
                resources.getString(if (backedUp) R.string.settings_backed_up else R.string.settings_not_backed_up)
            ),
            SettingsItem(
                SettingsItemId.LIMITS, R.string.settings_row_limits,
                // The limit is kept in US dollars (domain.LimitsUseCase), whatever currency is shown.
                if (dailyLimit.isSet && limit != null) "${limit.amount.toPlainString()} USD"
                else resources.getString(R.string.settings_limit_not_set)
            ),
            SettingsItem(SettingsItemId.CURRENCY, R.string.settings_row_currency, currencyCode),
            SettingsItem(
                SettingsItemId.LANGUAGE, R.string.settings_row_language,
                if (language.isEmpty()) resources.getString(R.string.settings_system_default)
                else Locale.forLanguageTag(language).let { it.getDisplayName(it) }
            ),
            SettingsItem(
                SettingsItemId.THEME, R.string.settings_row_theme,
                resources.getString(
                    when (themeMode) {
                        ThemeMode.DARK -> R.string.settings_theme_dark
                        ThemeMode.LIGHT -> R.string.settings_theme_light
                        ThemeMode.SYSTEM -> R.string.settings_theme_system
                    }
                )
            ),
            SettingsItem(SettingsItemId.NOTIFICATIONS, R.string.settings_row_notifications, null),
            SettingsItem(SettingsItemId.SUPPORT, R.string.settings_row_support, null),
            SettingsItem(SettingsItemId.REFERRAL, R.string.settings_row_referral, null),
            // The account screen's WalletConnect button (app.settings.account.AccountButtonId.WalletConnect).
            SettingsItem(SettingsItemId.WALLET_CONNECT, R.string.wallet_connect, null),
            SettingsItem(SettingsItemId.ABOUT, R.string.settings_row_about, null),
            SettingsItem(SettingsItemId.LOGOUT, R.string.settings_row_logout, null),
        )
    }
}
