package app.support.result

/** Where a contact-support action leads: a page to open or an address to write to. */
sealed class SupportActionResult {
    data class OpenLink(val link: String) : SupportActionResult()

    data class OpenMail(val address: String) : SupportActionResult()
}
