package accounts

/** An account as the account repository stores it. */
class AccountEntity
