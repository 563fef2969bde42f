/*
 * Sealed-like family of wallet errors that callers can tell apart by type. Some carry context such
 * as a network name, a minimum amount or the wallet involved.
 */
package app.wallet.error

import wallet.Wallet
import java.math.BigDecimal

abstract class WalletException   : Throwable() {
    class UnsupportedNetworkException(val networkName: String) : WalletException()
    class NetworkException : WalletException()
    class PasswordException : WalletException()
    class AddressInvalidException : WalletException()
    class NotFoundException : WalletException()
    class InsufficientFundsException : WalletException()
    class LimitExceededException : WalletException()
    /**
     * The currency may be null, while the minimum amount is always present.
     */
    class MinimumAmountException(val currency: String?, val minimum: BigDecimal) : WalletException()
    class WalletLockedException : WalletException()
    /**
     * UnknownExchangeException is its only subtype here, so exchange errors can be matched by this
     * parent type.
     */
    abstract class ExchangeException : WalletException() {
        object  UnknownExchangeException : ExchangeException()
    }

    class  WalletNotSupportedException(val wallet: Wallet) : WalletException()

    /** [wallet] is still being synced, so its balance can't be trusted for a send yet. */
    class SyncInProgressException(val wallet: Wallet) : WalletException()

    /**
     * This is a singleton, so match it with an identity or type check.
     */
    object CancelledException : WalletException()
}
