package sections

/** The sections of the home feed. */
enum class SectionType { ADD_WALLETS, WALLETS }
