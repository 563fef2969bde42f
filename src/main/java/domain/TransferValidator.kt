package domain

import app.wallet.error.WalletException

/** What checking a transfer found: [errors] lists each problem, in the order the checks ran. */
class TransferValidator {

    class ValidationResult(val errors: List<WalletException>)
}
