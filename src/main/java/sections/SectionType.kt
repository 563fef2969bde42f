package sections

/** The sections of the home feed, as their rows and taps name them. */
enum class SectionType { ADD_WALLETS, TRANSACTIONS, EMPTY_PORTFOLIO }
