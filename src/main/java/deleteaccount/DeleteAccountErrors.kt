package deleteaccount

import io.noone.androidwallet.R
import resources.ResourcesRepository
import validation.ValidationResult
import validation.ValidationResult.Reason

/**
 * What the account-delete screen shows for a refused form: the address error, the tag error, the
 * reserve error, the ledger-age error, and the confirmation asked for once the form passes.
 */
class DeleteAccountErrors(
    val primaryError: String? = null,
    val secondaryError: String? = null,
    val tertiaryError: String? = null,
    val warning: String? = null,
    val pinCheck: Unit? = null,
    val extraError: String? = null,
    val confirmation: Unit? = null
)

/** Turns the reasons of a refused form into the texts the screen shows. */
class DeleteAccountErrorMapper(private val resources: ResourcesRepository) {

    fun map(result: ValidationResult.Invalid): DeleteAccountErrors {
        val reasons = result.reasons
        return DeleteAccountErrors(
            primaryError = when {
                Reason.INVALID_ADDRESS in reasons -> resources.getString(R.string.xrp_delete_account_invalid_address)
                Reason.OWN_ADDRESS in reasons -> resources.getString(R.string.xrp_delete_account_own_address)
                else -> null
            },
            secondaryError = text(reasons, Reason.INVALID_TAG, R.string.xrp_delete_account_invalid_tag),
            tertiaryError = text(reasons, Reason.INSUFFICIENT_RESERVE, R.string.xrp_delete_account_insufficient_reserve),
            extraError = text(reasons, Reason.ACCOUNT_TOO_NEW, R.string.xrp_delete_account_too_new),
            confirmation = if (Reason.NOT_CONFIRMED in reasons) Unit else null
        )
    }

    private fun text(reasons: List<Reason>, reason: Reason, id: Int): String? =
        if (reason in reasons) resources.getString(id) else null
}
