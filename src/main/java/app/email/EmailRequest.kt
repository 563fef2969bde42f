package app.email

import entity.EmailTypeEntity

/** An e-mail the user writes to the team: to support or with feedback, with the user's own [text]. */
class EmailRequest(
    val type: EmailTypeEntity,
    val text: String = ""
)
