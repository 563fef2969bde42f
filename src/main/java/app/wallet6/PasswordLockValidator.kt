/*
 * Checks an entered value against a stored credential when the lock option is PASS, and reports
 * any other option as WRONG_TYPE.
 */
package app.wallet6

import app.credential.CredentialResult
import app.alerts.LockOption
import app.alerts.ValidationResult
import func.ThrowingFunction3

class PasswordLockValidator(private val service2: Any, private val password: Any) :
    ThrowingFunction3<Any?, Any?, Any?, Any> {
    override fun apply(input: Any?, credential: Any?, lockOption: Any?): Any {
        val input = input as String
        val credential = credential as CredentialResult
        val lockOption = lockOption as LockOption
        return if (lockOption == LockOption.PASS) { // PASS
            val password = password as String
            // The length check uses the password given to the constructor, inclusive at both ends.
            // With min 4 and max 8, a 3-character password gives SHORT before the input is
            // compared at all.
            if (password.length <= lockOption.max && password.length >= lockOption.min) {
                if (input == credential.value) { // correct
                    return ValidationResult.CORRECT
                } else { // wrong
                    return ValidationResult.WRONG
                }
            } else { // short
                return ValidationResult.SHORT
            }
        } else {
            ValidationResult.WRONG_TYPE
        }
    }
}
