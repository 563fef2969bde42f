/*
 * Turns the errors in a transfer validation result into one ErrorStateBuilder whose fields the
 * send screen reads. Each error kind is matched in turn and sets one thing: a visible message for
 * the network, address, balance or general field, a wallet text, or the locked or cancelled flag.
 * Messages come from the resources repository, and some are filled with values carried by the
 * error. When several errors target one field, their order in the list decides which one survives.
 */
package send.validation

import domain.TransferValidator
import ui.state.ErrorState
import errorstate.ErrorStateBuilder
import formatting.toCryptoString
import resources.ResourcesRepository
import app.wallet.error.WalletException
import io.noone.androidwallet.R

class ValidationErrorMapper(private val rr: ResourcesRepository) {
    /**
     * Each call starts from a fresh builder, so nothing carries over between results; an empty
     * error list leaves every field at the builder's own defaults.
     */
    fun mapValidationResult(validationResult: TransferValidator.ValidationResult) =
        with(ErrorStateBuilder()) {
            // Errors are applied in list order, so a later error that writes the same field
            // replaces the earlier one. For example, an invalid address followed by a limit error
            // leaves only the pending-transactions message in addressError.
            validationResult.errors.forEach {
                when (it) {
                    is WalletException.UnsupportedNetworkException ->
                        networkError =
                            ErrorState.Visible(rr.getString(R.string.send_not_enough_fee)
                                .format(it.networkName))

                    is WalletException.NotFoundException ->
                        networkError =
                            ErrorState.Visible(rr.getString(R.string.network_selection_not_found_error))

                    is WalletException.WalletLockedException ->
                        lockedFlag = true

                    is WalletException.AddressInvalidException ->
                        addressError =
                            ErrorState.Visible(rr.getString(R.string.primary_data_address_invalid_error))

                    is WalletException.InsufficientFundsException ->
                        balanceError =
                            ErrorState.Visible(rr.getString(R.string.primary_data_wallet_balance_error))

                    is WalletException.PasswordException ->
                        balanceError =
                            ErrorState.Visible(rr.getString(R.string.primary_data_wallet_word_error))

                    is WalletException.LimitExceededException ->
                        addressError =
                            ErrorState.Visible(rr.getString(R.string.internal_transfer_some_transactions_are_pending))

                    is WalletException.MinimumAmountException ->
                        addressError =
                            ErrorState.Visible(rr.getString(R.string.send_amount_is_too_low)
                                .format(it.minimum.toCryptoString(), it.currency))

                    is WalletException.WalletNotSupportedException ->
                        walletError =
                            rr.getString(R.string.main_asset_not_supported)
                                .format(it.wallet.currencySymbol())

                    is WalletException.CancelledException -> cancelled = true

                    is WalletException.NetworkException ->
                        generalError =
                            ErrorState.Visible("")

                    // Nothing is shown for this error
                    WalletException.ExchangeException.UnknownExchangeException -> Unit
                }
            }
            // Returns the builder itself rather than a built state, so the caller reads its fields
            // directly.
            this@with
        }
}
