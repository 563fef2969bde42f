package actions

import app.support.result.SupportActionResult
import io.noone.androidwallet.R
import resources.ResourcesRepository

/**
 * The contact-support action of a screen: support is reached by e-mail, at the address the app's
 * settings give.
 */
class ExternalAction(private val resources: ResourcesRepository) {

    fun execute(): SupportActionResult =
        SupportActionResult.OpenMail(resources.getString(R.string.settings_support_email))
}
