package entity

/** The kinds of e-mail the about screen writes: to support, or feedback on the app. */
enum class EmailTypeEntity {
    SUPPORT,
    FEEDBACK
}
