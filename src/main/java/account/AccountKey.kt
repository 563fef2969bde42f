package account

/** The key of an account whose addresses and secrets a session codec works with. */
class AccountKey
